/*
 * Wraps each OkHttp call so that an authorization error reported in a response body triggers one
 * silent re-login and one retry of the original request. intercept proceeds with the request and
 * reads the body, through a peeked source, as an ErrorResponse. It passes any provisioning data to
 * updateProvisioningLambda. When isAuthError is true, it closes that response, runs performLogin,
 * closes the login response and sends the original request again through
 * addCommonMetaDataToRequestLambda. Requests carrying the IgnoreAuthorizationError header skip all
 * of this.
 */
package authorization

import api3.ErrorResponse
import com.google.gson.Gson
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.UserSession
import app.api.ApiUserResponse
import logging.Logger
import java.io.InputStreamReader
import mapping.toDomainModel
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import reminders.Provisioning

class AuthorizationInterceptor @JvmOverloads constructor(
    baseUrl: String,
    private val addCommonMetaDataToRequestLambda: Function1<Request, Request>,
    private val storageRepository: DataStorage,
    private val userManagerRepository: UserSession,
    private val updateProvisioningLambda: Function1<Provisioning, Unit>,
    private val silentLoginFailed: () -> Unit,
    private val gson: Gson = Gson()
) : Interceptor {

    /**
     * Created once per interceptor with the same baseUrl and metadata lambda, so login requests
     * get the same common metadata as ordinary ones.
     */
    private val authorizationRequestProvider = AuthorizationRequestProvider(baseUrl, addCommonMetaDataToRequestLambda)

    /**
     * Returns null when the body is absent, unparseable or parsing throws. intercept treats null
     * as no auth error and no provisioning, so the original response is passed through unchanged.
     */
    private fun getParsedResponse(response: Response): ErrorResponse? {
        return try {
            parseBody<ErrorResponse>(response)
        } catch (error: Exception) {
            Logger.logError("AuthorizationInterceptor > shouldTrySilentLogin > error")
            null
        }
    }

    /* Reified so that the target type is known to Gson at runtime */
    private inline fun <reified T> parseBody(response: Response): T? {
        return try {
            // peek() reads a copy of the buffered body without consuming it, so the same response
            // can still be read or returned to the caller afterwards. A missing body yields null.
            response.body?.source()?.peek()?.inputStream()?.let {
                gson.fromJson(InputStreamReader(it), T::class.java)
            }
        } catch (error: Exception) {
            Logger.error(error, "AuthorizationInterceptor > parseBody > error")
            null
        }
    }

    private fun parseLoginResponse(response: Response) {
        // Same peeked read as parseBody, but for ApiUserResponse. If the body is unreadable,
        // nothing happens and no callback runs. If isSuccess is true with a mappable user, the
        // user is stored in userManagerRepository. If isSuccess is true but the user is null, or
        // if isSuccess is false, silentLoginFailed is called.
        val parsedResponse: ApiUserResponse? = try {
            response.body?.source()?.peek()?.inputStream()?.run {
                gson.fromJson(InputStreamReader(this), ApiUserResponse::class.java)
            }
        } catch (error: Exception) {
            Logger.error(error, "AuthorizationInterceptor > parseBody > error")
            null
        }

        parsedResponse?.let {
            if (it.isSuccess) {
                Logger.info("AuthorizationInterceptor > parseLoginResponse > login was successful. Saving updated user...")
                val userModel = it.user?.toDomainModel()
                userModel?.let {
                    userManagerRepository.setUser(it)
                    Logger.info("AuthorizationInterceptor > parseLoginResponse > login was successful. Saving updated user... success")
                } ?: run {
                    silentLoginFailed()
                    Logger.info("AuthorizationInterceptor > parseLoginResponse > login was successful. Saving updated user... error. User was null")
                }
            } else {
                silentLoginFailed()
                Logger.info("AuthorizationInterceptor > parseLoginResponse > login failed. Skipping")
            }
        }
    }

    private fun performLogin(chain: Interceptor.Chain): Response? {
        Logger.info("AuthorizationInterceptor > performLogin > performing silent login...")
        // Credential sources are tried in a fixed order: email plus password, then Facebook,
        // Google, Huawei and magic-link tokens. The first non-blank one is used and later keys are
        // not read. Both email and password must be non-blank; for example, an email with a blank
        // password falls through to the token checks.
        val userEmail = storageRepository.loadStringData("pref_key_user_email", null)
        val userPassword = storageRepository.loadStringData("pref_key_user_password", null)
        if (!userEmail.isNullOrBlank() && !userPassword.isNullOrBlank()) {
            return performLoginWithEmail(chain, userEmail, userPassword)
        }

        val fbToken = storageRepository.loadStringData("pref_key_fb_token", null)
        if (!fbToken.isNullOrBlank()) {
            return performLoginWithFacebook(chain, fbToken)
        }

        val googleToken = storageRepository.loadStringData("pref_key_google_token", null)
        if (!googleToken.isNullOrBlank()) {
            return performLoginWithGoogle(chain, googleToken)
        }

        val huaweiToken = storageRepository.loadStringData("pref_key_huawei_token", null)
        if (!huaweiToken.isNullOrBlank()) {
            return performLoginWithHuawei(chain, huaweiToken)
        }

        val magicLinkToken = storageRepository.loadStringData("pref_key_magic_link_token", null)
        if (!magicLinkToken.isNullOrBlank()) {
            return performLoginWithMagicLink(chain, magicLinkToken)
        }

        // With no stored credential this returns null without calling silentLoginFailed, and
        // intercept still retries the original request.
        return null
    }

    private fun performLoginWithEmail(
        chain: Interceptor.Chain,
        userEmail: String,
        userPassword: String
    ): Response {
        Logger.info("AuthorizationInterceptor > performLoginWithEmail > performing silent login with email")
        val request = authorizationRequestProvider.getLoginWithEmailRequest(userEmail, userPassword)
        // proceed on the same chain sends the login request through the remaining chain. The
        // response is returned unclosed, and intercept closes it after parseLoginResponse has read
        // its peeked copy.
        val response = chain.proceed(request)
        parseLoginResponse(response)
        return response
    }

    private fun performLoginWithFacebook(
        chain: Interceptor.Chain,
        fbToken: String
    ): Response {
        Logger.info("AuthorizationInterceptor > performLoginWithFacebook > performing silent login with facebook")
        val request = authorizationRequestProvider.getLoginWithFacebookRequest(fbToken)
        val response = chain.proceed(request)
        parseLoginResponse(response)
        return response
    }

    private fun performLoginWithGoogle(
        chain: Interceptor.Chain,
        googleToken: String
    ): Response {
        Logger.info("AuthorizationInterceptor > performLoginWithGoogle > performing silent login with google")
        val request = authorizationRequestProvider.getLoginWithGoogleRequest(googleToken)
        val response = chain.proceed(request)
        parseLoginResponse(response)
        return response
    }

    private fun performLoginWithHuawei(
        chain: Interceptor.Chain,
        huaweiToken: String
    ): Response {
        Logger.info("AuthorizationInterceptor > performLoginWithHuawei > performing silent login with huawei")
        val request = authorizationRequestProvider.getLoginWithHuaweiRequest(huaweiToken)
        val response = chain.proceed(request)
        parseLoginResponse(response)
        return response
    }

    private fun performLoginWithMagicLink(chain: Interceptor.Chain, magicLinkToken: String): Response {
        Logger.info("AuthorizationInterceptor > performLoginWithMagicLink > performing silent login with magic link")
        val request = authorizationRequestProvider.getLoginWithMagicLinkRequest(magicLinkToken)
        val response = chain.proceed(request)
        parseLoginResponse(response)
        return response
    }

    /**
     * Only the marker header is removed, so it is not sent onward; all other headers stay.
     */
    private fun removeCustomHeaders(request: Request): Request {
        Logger.info("AuthorizationInterceptor > removeCustomHeaders > Removing custom ignore authorization header")
        return request.newBuilder()
            .removeHeader(HEADER_IGNORE_AUTHORIZATION_ERROR_TITLE)
            .build()
    }

    private fun retryRequestWithUpdatedHeaders(chain: Interceptor.Chain, request: Request): Response {
        Logger.info("AuthorizationInterceptor > retryRequestWithUpdatedHeaders > updating request header to original request and retrying")
        // The original request, not the login request, goes through the metadata lambda again
        // after the login attempt, so whatever it adds is computed at retry time. The retry
        // response is returned as is, with no second auth check, so each call makes at most one
        // silent login.
        return chain.proceed(addCommonMetaDataToRequestLambda(request))
    }

    private fun shouldIgnore(request: Request): Boolean {
        // The header's presence alone decides, whatever its value.
        val shouldIgnore = request.header(HEADER_IGNORE_AUTHORIZATION_ERROR_TITLE) != null
        Logger.info("AuthorizationInterceptor > shouldIgnore > Should ignore request? = $shouldIgnore")
        return shouldIgnore
    }

    private fun shouldTrySilentLogin(parsedResponse: ErrorResponse?): Boolean {
        // Only an explicit true triggers a login; a null parsed response gives false.
        val shouldTry = parsedResponse?.isAuthError == true
        Logger.info("AuthorizationInterceptor > shouldTrySilentLogin > Should try? = $shouldTry")
        return shouldTry
    }

    private fun updateProvisioning(parsedResponse: ErrorResponse?) {
        // Runs on every parsed response, including successful ones and those that go on to trigger
        // a silent login, before the auth check.
        val provisioning = parsedResponse?.provisioning?.toDomainModel()
        provisioning?.let {
            updateProvisioningLambda(it)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        Logger.info("AuthorizationInterceptor > intercept > Checking request with url = ${originalRequest.url}")

        if (shouldIgnore(originalRequest)) {
            return chain.proceed(removeCustomHeaders(originalRequest))
        }

        val response = chain.proceed(originalRequest)
        val parsedResponse = getParsedResponse(response)
        updateProvisioning(parsedResponse)

        if (shouldTrySilentLogin(parsedResponse)) {
            // The first response is closed before the chain is used again, because its body is
            // never handed back to the caller.
            response.close()
            val loginResponse = performLogin(chain)
            loginResponse?.close()
            return retryRequestWithUpdatedHeaders(chain, originalRequest)
        }

        return response
    }

    companion object {
        /**
         * Header name a request carries to opt out of auth-error handling.
         */
        private const val HEADER_IGNORE_AUTHORIZATION_ERROR_TITLE = "IgnoreAuthorizationError"
        /**
         * The same header in "Name: value" form. shouldIgnore only checks the name, so the value
         * "true" is not itself read.
         */
        const val HEADER_SKIP_AUTHORIZATION_ERROR_RETRY = "$HEADER_IGNORE_AUTHORIZATION_ERROR_TITLE: true"
    }
}
