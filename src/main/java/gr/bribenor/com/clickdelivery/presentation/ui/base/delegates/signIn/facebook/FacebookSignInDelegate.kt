/*
 * Turns a Facebook login into a single-value Rx result for the social sign-in flow. logInAsync
 * wraps doFacebookLogin, which stores the emitter, starts the login manager and registers a result
 * callback that forwards the activity result to the callback manager. The callback manager, wired
 * to this object in init, then calls onSuccess, onError or onCancel, and each of these resolves
 * the stored emitter with a Success, Error or Canceled result. Failures, including a missing
 * activity and thrown exceptions, come out as an Error value rather than an Rx error. The delegate
 * unhooks itself from the activity lifecycle when that activity is destroyed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.facebook

import activityresult.ActivityResultCallback
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import delegates.SocialDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import logging.Logger
import social.login.SocialLoginResult
import social.login.SocialPlatform

class FacebookSignInDelegate(
    baseActivity: BaseActivity,
    private val loginManager: LoginManager = LoginManager.getInstance()
) : SocialDelegate(baseActivity), LifecycleObserver,
    FacebookCallback<LoginResult> {

    /**
     * Emitter of the login in progress, set by doFacebookLogin and read by the three
     * FacebookCallback methods; while it is null those callbacks emit nothing.
     */
    private var signInEmitter: SingleEmitter<SocialLoginResult>? = null
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        baseActivity.lifecycle.addObserver(this)
        // Login results fed to facebookCallbackManager are routed to onSuccess, onError and
        // onCancel of this object.
        loginManager.registerCallback(facebookCallbackManager, this)
    }

    private fun doFacebookLogin(signInEmitter: SingleEmitter<SocialLoginResult>) {
        val baseActivity = getReference() as? BaseActivity
        // Without the activity the login cannot start, so the caller gets an Error result at once
        // instead of waiting.
        if (baseActivity == null) {
            signInEmitter.onSuccess(
                SocialLoginResult.Error(
                    platform = SocialPlatform.Facebook
                )
            )
            return
        }
        // Stored before the login starts so the FacebookCallback methods can resolve this emitter
        // when the result arrives.
        this.signInEmitter = signInEmitter
        loginManager.logIn(baseActivity, listOf("public_profile", "email"))
        // Forwards the activity result for REQUEST_CODE_FACEBOOK_LOGIN to the callback manager,
        // which is what triggers onSuccess, onError or onCancel.
        baseActivity.activityResultDelegate.registerActivityForResult(object :
            ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
            }

            override val requestCode: Int get() {
                return REQUEST_CODE_FACEBOOK_LOGIN
            }

            override fun listenNextCallbackAndForget(): Boolean {
                return true
            }
        })
    }

    /**
     * Removes the lifecycle observer added in init and then calls detach once the activity is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        val baseActivity = getReference() as? BaseActivity
        baseActivity?.lifecycle?.removeObserver(this)
        detach()
    }

    /**
     * Anything thrown while starting the login is logged and turned into an Error carrying the
     * exception message, so the Single emits a value and does not signal an Rx error.
     */
    override fun logInAsync(): Single<SocialLoginResult> {
        return Single.create { emitter ->
            try {
                doFacebookLogin(emitter)
            } catch (e: Throwable) {
                Logger.e(e)
                emitter.onSuccess(
                    SocialLoginResult.Error(
                        platform = SocialPlatform.Facebook,
                        isNetworkError = false,
                        errorMessage = e.localizedMessage
                    )
                )
            }
        }
    }

    /**
     * Logging out does no work here and completes at once.
     */
    override fun logOutAsync(): Completable {
        return Completable.complete()
    }

    override fun onCancel() {
        signInEmitter?.onSuccess(
            SocialLoginResult.Canceled(
                platform = SocialPlatform.Facebook
            )
        )
    }

    override fun onError(error: FacebookException) {
        signInEmitter?.onSuccess(
            SocialLoginResult.Error(
                platform = SocialPlatform.Facebook
            )
        )
    }

    override fun onSuccess(result: LoginResult) {
        val token = result.accessToken.token
        // A blank access token counts as a failure, so the caller only sees Success with a
        // non-blank token.
        if (token.isNotBlank()) {
            signInEmitter?.onSuccess(
                SocialLoginResult.Success(
                    platform = SocialPlatform.Facebook,
                    token = token
                )
            )
        } else {
            signInEmitter?.onSuccess(
                SocialLoginResult.Error(
                    platform = SocialPlatform.Facebook
                )
            )
        }
    }

    companion object {
        private const val REQUEST_CODE_FACEBOOK_LOGIN = 1234
    }
}
