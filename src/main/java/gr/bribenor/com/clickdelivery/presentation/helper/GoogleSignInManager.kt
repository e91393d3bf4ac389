package gr.bribenor.com.clickdelivery.presentation.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import gr.bribenor.com.clickdelivery.StringResources
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.UUID
import org.json.JSONObject

/**
 * Google sign-in through the browser, for builds without Play services: startGoogleSignIn opens
 * Google's authorization page, the redirect comes back to DeepLinkingActivity, which hands it to
 * handleAuthorizationResponse. The last outcome is kept and replayed to listerForSignInEvents
 * subscribers until it is replaced.
 */
class GoogleSignInManager private constructor() {

    sealed class SignInResult {
        data class Success(val token: String?) : SignInResult()
        object Failure : SignInResult()
    }

    private val responses = BehaviorSubject.create<SignInResult>()

    // The nonce sent with the last authorization request; a response may use it once.
    private var pendingNonce: String? = null

    fun listerForSignInEvents(): Observable<SignInResult> = responses

    fun setGoogleSignInResponse(result: SignInResult) {
        responses.onNext(result)
    }

    fun startGoogleSignIn(activity: Activity) {
        val uri = Uri.parse(AUTHORIZATION_ENDPOINT).buildUpon()
            .appendQueryParameter("client_id", activity.getString(StringResources.default_web_client_id))
            .appendQueryParameter("redirect_uri", activity.packageName + ":/oauth2redirect")
            .appendQueryParameter("response_type", "id_token")
            .appendQueryParameter("scope", "openid email profile")
            .appendQueryParameter("nonce", UUID.randomUUID().toString().also { pendingNonce = it })
            .build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * The id token comes back in the redirect's fragment (or query); without one, or with a token
     * whose nonce is not the one the last request sent, the sign-in failed.
     */
    fun handleAuthorizationResponse(intent: Intent, context: Context) {
        val data = intent.data
        val token = data?.encodedFragment
            ?.let { Uri.parse("?$it").getQueryParameter(ID_TOKEN) }
            ?: data?.getQueryParameter(ID_TOKEN)
        val nonce = pendingNonce
        pendingNonce = null
        setGoogleSignInResponse(if (token.isNullOrBlank() || nonce == null || nonceOf(token) != nonce) SignInResult.Failure else SignInResult.Success(token))
    }

    private fun nonceOf(idToken: String): String? = runCatching {
        JSONObject(String(Base64.decode(idToken.split('.')[1], Base64.URL_SAFE))).optString("nonce", null)
    }.getOrNull()

    companion object {
        private const val AUTHORIZATION_ENDPOINT = "https://accounts.google.com/o/oauth2/v2/auth"
        private const val ID_TOKEN = "id_token"

        private val shared by lazy { GoogleSignInManager() }

        @JvmStatic
        fun getInstance(): GoogleSignInManager = shared
    }
}
