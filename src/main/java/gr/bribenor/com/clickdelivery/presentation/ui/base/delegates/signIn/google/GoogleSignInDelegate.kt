/*
 * Provides Google sign-in as a single-value Rx result along two paths chosen in logInAsync. The
 * SDK path builds a GoogleSignInClient, starts its sign-in intent through the activity result
 * delegate and lets GoogleActivityResultListener map the returned intent to Success, Canceled or
 * Error. The other path stores the emitter and asks GoogleSignInManager to start sign-in; the
 * event subscription made in onStart later resolves that stored emitter with the next event. The
 * lifecycle callbacks keep that subscription current: onStart replaces it, while onDestroy
 * disposes it, clears the emitter and detaches. Failures are emitted as Error values, not Rx
 * errors.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.google

import activityresult.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.CommonStatusCodes
import delegates.SocialDelegate
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.helper.GoogleSignInManager
import gr.bribenor.com.clickdelivery.presentation.helper.GoogleSignInManager.SignInResult
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import social.login.SocialLoginResult
import social.login.SocialPlatform

class GoogleSignInDelegate(
    baseActivity: BaseActivity,
    private val isHybrid: Boolean,
    private val googleLoginSingleton: GoogleSignInManager = GoogleSignInManager.getInstance()
) : SocialDelegate(baseActivity), LifecycleObserver {

    /**
     * Used by the manager-based path only; the SDK path hands its emitter to
     * GoogleActivityResultListener instead.
     */
    private var signInEmitter: SingleEmitter<SocialLoginResult>? = null
    /**
     * Subscription to the manager's sign-in events, created in onStart and released through
     * resetSignInDisposable.
     */
    private var signInDisposable: Disposable? = null

    init {
        baseActivity.lifecycle.addObserver(this)
    }

    /**
     * Returns null when the activity reference is gone; otherwise a client that requests the email
     * and an ID token for the web client id, which is the token later emitted as a Success result.
     */
    private fun getGoogleSignInClient(): GoogleSignInClient? {

        // get base activity
        val baseActivity = getReference() as? BaseActivity ?: return null

        // get google option sign-in
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(baseActivity.getString(StringResources.default_web_client_id))
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(baseActivity, googleSignInOptions)
    }

    private fun googleSignInWithOauth(signInEmitter: SingleEmitter<SocialLoginResult>) {

        // get base activity
        val baseActivity = getReference() as? BaseActivity
        // Without the activity the sign-in cannot start, so the caller gets an Error result at
        // once instead of waiting.
        if (baseActivity == null) {
            signInEmitter.onSuccess(
                SocialLoginResult.Error(
                    platform = SocialPlatform.Google
                )
            )
            return
        }
        // Kept for the event subscription made in onStart. That subscription completes the login
        // with the next event and then clears it.
        this.signInEmitter = signInEmitter
        googleLoginSingleton.startGoogleSignIn(baseActivity)
    }

    private fun googleSignInWithSDK(emitter: SingleEmitter<SocialLoginResult>) {
        val baseActivity = getReference() as? BaseActivity
        if (baseActivity == null) {
            emitter.onSuccess(
                SocialLoginResult.Error(
                    platform = SocialPlatform.Google
                )
            )
            return
        }
        val googleSignInClient = getGoogleSignInClient()
        val googleSignInIntent = googleSignInClient?.signInIntent
        if (googleSignInIntent != null) {
            // The listener is given this emitter directly, so the result reaches the caller
            // without going through signInEmitter.
            baseActivity.activityResultDelegate
                .startActivityForResult(googleSignInIntent, GoogleActivityResultListener(emitter))
        }
    }

    /**
     * A manager Success with a token becomes a login Success; one with a null token becomes an
     * Error.
     */
    private fun handleDeepLinkSignInResponse(response: SignInResult.Success) {
        val idToken = response.token
        if (idToken != null) {
            signInEmitter?.onSuccess(
                SocialLoginResult.Success(
                    platform = SocialPlatform.Google,
                    token = idToken
                )
            )
        } else {
            signInEmitter?.onSuccess(
                SocialLoginResult.Error(
                    platform = SocialPlatform.Google
                )
            )
        }
    }

    /**
     * Disposes and forgets the current event subscription, so onStart never leaves two
     * subscriptions running.
     */
    private fun resetSignInDisposable() {
        signInDisposable?.dispose()
        signInDisposable = null
    }

    /**
     * Teardown runs in this order: stop listening to events, unregister from the lifecycle, drop
     * any pending emitter, then call detach.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        resetSignInDisposable()
        val baseActivity = getReference() as? BaseActivity
        baseActivity?.lifecycle?.removeObserver(this)
        signInEmitter = null
        detach()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // onStart runs on every start, so the old subscription is disposed first and each start
        // leaves exactly one.
        resetSignInDisposable()
        // Both handlers set signInEmitter to null after emitting, so each event resolves at most
        // one login, and an event arriving with no login pending emits nothing.
        signInDisposable = googleLoginSingleton.listerForSignInEvents().subscribeBy(
            onError = { throwable ->
                Logger.e(throwable)
                signInEmitter?.onSuccess(
                    SocialLoginResult.Error(
                        platform = SocialPlatform.Google,
                        isNetworkError = false,
                        errorMessage = throwable.localizedMessage
                    )
                )
                signInEmitter = null
            },
            onNext = { googleSignInResponse ->
                if (googleSignInResponse is SignInResult.Success) {
                    handleDeepLinkSignInResponse(googleSignInResponse)
                    googleLoginSingleton.setGoogleSignInResponse(SignInResult.Failure)
                } else {
                    // Only SignInResult.Success carries a token; any other event resolves the
                    // pending login as an Error.
                    signInEmitter?.onSuccess(
                        SocialLoginResult.Error(
                            platform = SocialPlatform.Google
                        )
                    )
                }
                signInEmitter = null
            }
        )
    }

    /**
     * Anything thrown while starting either path is logged and becomes an Error with the exception
     * message, so the Single emits a value rather than an Rx error.
     */
    override fun logInAsync(): Single<SocialLoginResult> {
        return Single.create { emitter ->
            try {
                // The SDK path runs when isHybrid is set or the build is not the HMS flavor; for
                // example, isHybrid false on an HMS build takes the GoogleSignInManager branch.
                if (isHybrid || !MapAndScanServices.isHmsFlavor()) {
                    googleSignInWithSDK(emitter)
                } else {
                    // explicit Huawei flavor
                    googleSignInWithOauth(emitter)
                }
            } catch (e: Throwable) {
                Logger.e(e)
                emitter.onSuccess(
                    SocialLoginResult.Error(
                        platform = SocialPlatform.Google,
                        isNetworkError = false,
                        errorMessage = e.localizedMessage
                    )
                )
            }
        }
    }

    override fun logOutAsync(): Completable {
        return Completable.create { emitter ->
            val googleSignInClient = getGoogleSignInClient()
            // The Completable finishes when the sign-out task completes, whether or not it
            // succeeded, and at once when no client can be built because the activity is gone.
            googleSignInClient?.signOut()?.addOnCompleteListener {
                emitter.onComplete()
            } ?: run {
                emitter.onComplete()
            }
        }
    }

    /**
     * Maps the sign-in activity's result for REQUEST_CODE_GOOGLE_SIGN_IN onto the emitter it was
     * created with, so each login has its own listener.
     */
    private class GoogleActivityResultListener(
        private val emitter: SingleEmitter<SocialLoginResult>
    ) : ActivityResultCallback {

        override val requestCode: Int get() {
            return REQUEST_CODE_GOOGLE_SIGN_IN
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Any result code other than RESULT_OK is treated as a cancel before the intent is
            // read.
            if (resultCode != Activity.RESULT_OK) {
                // cancel
                emitter.onSuccess(SocialLoginResult.Canceled(SocialPlatform.Google))
                return
            }
            if (data == null) {
                // bad intent
                emitter.onSuccess(
                    SocialLoginResult.Error(
                        platform = SocialPlatform.Google,
                        isNetworkError = false
                    )
                )
                return
            }
            // The parsed result may be null, and every check below tolerates that.
            val signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            val idToken: String? = if (signInResult?.signInAccount != null)
                signInResult.signInAccount?.idToken
            else
                null
            // Success needs a parsed result, isSuccess and a non-null ID token; a successful
            // result without an ID token falls through to the status checks below.
            if (signInResult != null && signInResult.isSuccess && idToken != null) {
                emitter.onSuccess(
                    SocialLoginResult.Success(
                        platform = SocialPlatform.Google,
                        token = idToken
                    )
                )
            } else if (signInResult?.status?.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                emitter.onSuccess(SocialLoginResult.Canceled(SocialPlatform.Google))
            } else {
                // Anything else is an Error, flagged as a network error only when the status code
                // is NETWORK_ERROR; a null result gives isNetworkError false.
                val isNetworkError =
                    signInResult?.status?.statusCode == CommonStatusCodes.NETWORK_ERROR
                emitter.onSuccess(
                    SocialLoginResult.Error(
                        platform = SocialPlatform.Google,
                        isNetworkError = isNetworkError
                    )
                )
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 100
    }
}
