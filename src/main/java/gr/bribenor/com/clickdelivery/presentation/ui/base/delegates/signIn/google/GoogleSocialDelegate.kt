/*
 * Runs a Google sign in and turns its outcome into a SignInResult, choosing one of two paths on
 * each call. On the SDK path logInAsync builds a GoogleSignInClient, starts its sign-in intent
 * through the activity result delegate and completes the Single directly from the returned intent.
 * On the other path it stores the emitter and starts the sign in through GoogleSignInHelper, whose
 * events arrive through the subscription that onStart opens; a Token event then completes the
 * stored emitter. The lifecycle hooks keep at most one such subscription open, and on destroy they
 * dispose it and clear the emitter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.google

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
import fn.SignInProvider
import fn.SignInResult
import fq.BaseSocialDelegate
import logging.Logger
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.helper.GoogleSignInHelper
import gr.bribenor.com.clickdelivery.presentation.helper.GoogleSignInHelper.SignInResponse
import gr.bribenor.com.clickdelivery.presentation.helper.GoogleSignInHelper.SignInResponse.Token
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.services.Flavor
import activityresult.ActivityResultCallback as ActivityResultListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * isHybrid forces the SDK path even in an HMS flavor build; otherwise the flavor alone decides.
 */
class GoogleSocialDelegate(
    baseActivity: BaseActivity,
    private val isHybrid: Boolean,
    private val googleLoginSingleton: GoogleSignInHelper = GoogleSignInHelper.getInstance(),
) : BaseSocialDelegate(baseActivity), LifecycleObserver {

    companion object {
        /**
         * Request code attached to the result listener of the SDK sign-in intent.
         */
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 100
    }

    /**
     * Emitter waiting on the helper path only; the SDK path completes its own emitter from the
     * activity result and never stores it here.
     */
    private var signInEmitter: SingleEmitter<SignInResult>? = null
    /**
     * Subscription to helper sign-in events, opened in onStart and disposed in
     * resetSignInDisposable.
     */
    private var signInDisposable: Disposable? = null

    init {
        // register lifecycle observer to monitor activity lifecycle
        baseActivity.lifecycle.addObserver(this)
    }

    override fun logInAsync(): Single<SignInResult> {
        return Single.create { emitter ->
            // do google sign in
            try {
                // use singleton for hms sign in, else do normal google sign in
                if (isHybrid || !Flavor.isHmsFlavor()) {
                    // For example, isHybrid false in an HMS flavor build takes the helper path,
                    // while isHybrid true, or any non-HMS flavor, takes the SDK path.
                    googleSignInWithSDK(emitter)
                } else {
                    googleSignInWithOauth(emitter)
                }
            } catch (throwable: Throwable) {
                Logger.error(throwable)
                // As on the Facebook side, a thrown exception becomes an Error result through
                // onSuccess, carrying the exception's message.
                emitter.onSuccess(SignInResult.Error(SignInProvider.Google, autoLogInFailure = false, errorDescription = throwable.localizedMessage))
            }
        }
    }

    override fun logOutAsync(): Completable {
        // Completes once the sign-out task finishes, whether it succeeded or failed; with no
        // activity there is no client, so it completes at once.
        return Completable.create { emitter ->
            getGoogleSignInClient()?.signOut()
                    ?.addOnCompleteListener { emitter.onComplete() }
                    ?: run { emitter.onComplete() }
        }
    }

    private fun getGoogleSignInClient(): GoogleSignInClient? {
        // Without an activity there is no context to read the web client id string from or to
        // build the client with, so null is returned.
        val baseActivity = reference ?: run {
            return null
        }
        // Configure sign-in to request the user's ID token and email address
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(baseActivity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        // Build a GoogleSignInClient with the options specified by gso.
        return GoogleSignIn.getClient(baseActivity, gso)
    }

    private fun googleSignInWithOauth(signInEmitter: SingleEmitter<SignInResult>) {
        val baseActivity = reference ?: run {
            signInEmitter.onSuccess(SignInResult.Error(SignInProvider.Google))
            return
        }
        // Kept so that handleDeepLinkSignInResponse or the onStart error handler can complete it
        // when the helper reports back.
        this@GoogleSocialDelegate.signInEmitter = signInEmitter
        // start google sign in
        googleLoginSingleton.startGoogleSignIn(baseActivity)
    }

    private fun googleSignInWithSDK(emitter: SingleEmitter<SignInResult>) {
        val baseActivity = reference ?: run {
            emitter.onSuccess(SignInResult.Error(SignInProvider.Google))
            return
        }

        val signInIntent = getGoogleSignInClient()?.signInIntent ?: return
        //
        // start google sign in registering an activity result listener
        //
        baseActivity.activityResultDelegate
                .startActivityForResult(signInIntent, object : ActivityResultListener {

                    override val requestCode: Int = REQUEST_CODE_GOOGLE_SIGN_IN

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // Any result code other than RESULT_OK, RESULT_CANCELED included, is
                        // reported as Cancel before the intent data is read.
                        val userCanceled = resultCode != Activity.RESULT_OK
                        if (userCanceled) {
                            emitter.onSuccess(SignInResult.Cancel(SignInProvider.Google))
                            return
                        }
                        data?.let {

                            val googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                            // Success needs both a successful result and a non-null id token; a
                            // successful result without a token falls through to the error branch
                            // below.
                            val tokenId = googleSignInResult?.signInAccount?.idToken
                            // check for sign in success
                            if (googleSignInResult?.isSuccess == true && tokenId != null) {
                                emitter.onSuccess(SignInResult.Success(SignInProvider.Google, tokenId = tokenId))
                            } else {
                                // A cancelled status inside an OK result still maps to Cancel
                                // rather than Error.
                                if (googleSignInResult?.status?.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                                    emitter.onSuccess(SignInResult.Cancel(SignInProvider.Google))
                                    return
                                }
                                // Only a network error sets autoLogInFailure to true; any other
                                // status, or a missing sign-in result, gives false.
                                val isNetworkError = googleSignInResult != null
                                        && googleSignInResult.status?.statusCode == CommonStatusCodes.NETWORK_ERROR

                                emitter.onSuccess(
                                        SignInResult.Error(
                                                SignInProvider.Google,
                                                autoLogInFailure = isNetworkError))
                            }
                        } ?: run {
                            // RESULT_OK with no intent data gives an Error with autoLogInFailure
                            // false.
                            emitter.onSuccess(SignInResult.Error(SignInProvider.Google, autoLogInFailure = false))
                        }
                    }
                })
    }

    /**
     * A Token whose token is null completes the pending emitter with Error instead of Success.
     */
    private fun handleDeepLinkSignInResponse(response: Token) {
        response.token?.let {
            signInEmitter?.onSuccess(SignInResult.Success(SignInProvider.Google, tokenId = it))
        } ?: run {
            signInEmitter?.onSuccess(SignInResult.Error(SignInProvider.Google))
        }
    }

    //
    // Lifecycle Observer
    //

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Disposing first means no helper event can reach the emitter that is cleared just below.
        resetSignInDisposable()
        reference?.lifecycle?.removeObserver(this)
        signInEmitter = null
        detach()
    }

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // ON_START can fire many times, so the old subscription is disposed first to keep only
        // one. The pending emitter is dropped after a Token event or an error.
        resetSignInDisposable()
        // start capturing deep link sign in events
        signInDisposable = googleLoginSingleton
                .listerForSignInEvents()
                .subscribeBy(
                        onNext = {
                            when (it) {
                                is Token -> {
                                    // deliver the deep link token
                                    handleDeepLinkSignInResponse(it)
                                    // clear response to not trigger it again on back pressed navigation etc.
                                    googleLoginSingleton.setGoogleSignInResponse(SignInResponse.Empty)
                                    // Cleared so that a later Token event, with no new logInAsync
                                    // call, cannot complete an emitter that has already been used.
                                    signInEmitter = null
                                }
                                else -> {
                                    // NOOP
                                }
                            }
                        },
                        onError = {
                            Logger.error(it)
                            signInEmitter?.onSuccess(SignInResult.Error(SignInProvider.Google))
                            signInEmitter = null
                        })
    }

    private fun resetSignInDisposable() {
        // With no subscription open this does nothing, so it can run on every start and again on
        // destroy.
        signInDisposable?.dispose()
        signInDisposable = null
    }
}
