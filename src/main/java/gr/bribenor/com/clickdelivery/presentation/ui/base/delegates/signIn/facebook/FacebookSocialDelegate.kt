/*
 * Runs a Facebook login and turns its outcome into a SignInResult. logInAsync wraps each attempt
 * in a Single, and doFacebookLogin stores that Single's emitter, starts LoginManager.logIn and
 * registers an activity result listener that forwards the result to the CallbackManager. The
 * CallbackManager then calls onSuccess, onCancel or onError on this class, and those complete the
 * stored emitter. The Facebook callback is registered once at construction, and the delegate stops
 * observing the activity lifecycle when the activity is destroyed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.facebook

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import activityresult.ActivityResultCallback as ActivityResultListener
import fn.SignInProvider
import fn.SignInResult
import fq.BaseSocialDelegate
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Class that allows its Activity to bind a Facebook SDK callback manager
 * in order to catch the results of a Social sign in attempt via the user's Facebook account.
 */
class FacebookSocialDelegate(
    baseActivity: BaseActivity,
    private val loginManager: LoginManager = LoginManager.getInstance()
) : BaseSocialDelegate(baseActivity),
    LifecycleObserver, FacebookCallback<LoginResult> {

    companion object {
        /**
         * Request code given to the activity result listener registered in doFacebookLogin.
         */
        private const val REQUEST_CODE_FACEBOOK_LOGIN = 1234
    }

    /**
     * Receives the forwarded activity results and dispatches them to the FacebookCallback methods
     * of this class, as wired up in init.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Emitter of the pending logInAsync call, set in doFacebookLogin and read by the Facebook
     * callbacks; while it is null those callbacks have nothing to complete.
     */
    private var signInEmitter: SingleEmitter<SignInResult>? = null

    init {
        // register lifecycle observer to monitor activity lifecycle
        baseActivity.lifecycle.addObserver(this)

        // facebook callback
        loginManager.registerCallback(facebookCallbackManager, this)
    }

    override fun logInAsync(): Single<SignInResult> {
        return Single.create<SignInResult> { emitter ->
            try {
                doFacebookLogin(emitter)
            } catch (throwable: Throwable) {
                Logger.error(throwable)
                // A failure while starting the login still completes the Single through onSuccess,
                // as an Error carrying the exception's message, so subscribers get it the same way
                // as every other outcome here.
                emitter.onSuccess(SignInResult.Error(SignInProvider.Facebook, autoLogInFailure = false, errorDescription = throwable.localizedMessage))
            }
        }
    }

    override fun logOutAsync(): Completable {
        // No Facebook logout is performed; the Completable completes at once.
        return Completable.complete()
    }

    private fun doFacebookLogin(signInEmitter: SingleEmitter<SignInResult>) {
        // With no activity available the login cannot start, so the Single completes with a plain
        // Error straight away.
        val baseActivity = reference ?: run {
            signInEmitter.onSuccess(SignInResult.Error(SignInProvider.Facebook))
            return
        }
        // Stored before the login starts so the callbacks fired by the forwarded activity result
        // can complete this Single.
        this@FacebookSocialDelegate.signInEmitter = signInEmitter

        // start facebook sdk sign in and register an activity result listener
        loginManager.logIn(baseActivity, listOf("public_profile", "email"))
        baseActivity
                .activityResultDelegate
                .registerActivityForResult(object : ActivityResultListener {

                    override val requestCode: Int = REQUEST_CODE_FACEBOOK_LOGIN

                    override fun listenNextCallbackAndForget(): Boolean = true

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // will notify user via onSuccess or onError
                        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
                    }
                })
    }

    //
    // LifecycleObserver
    //

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // The observer is removed through reference before detach() is called.
        reference?.lifecycle?.removeObserver(this)
        detach()
    }

    //
    // Facebook callback and error callback
    //

    override fun onSuccess(result: LoginResult) {
        // Only a non-blank access token counts as success: a token made only of spaces, for
        // example, completes the Single with Error instead of Success.
        result.accessToken.token.takeIf { it.isNotBlank() }?.let {
            signInEmitter?.onSuccess(SignInResult.Success(SignInProvider.Facebook, it))
        } ?: run {
            signInEmitter?.onSuccess(SignInResult.Error(SignInProvider.Facebook))
        }
    }

    override fun onCancel() {
        // A user cancel completes the Single with Cancel rather than Error.
        signInEmitter?.onSuccess(SignInResult.Cancel(SignInProvider.Facebook))
    }

    override fun onError(error: FacebookException) {
        // The exception's details are not passed on; the result is a plain Error.
        signInEmitter?.onSuccess(SignInResult.Error(SignInProvider.Facebook))
    }
}
