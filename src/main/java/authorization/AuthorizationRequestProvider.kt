/*
 * Builds the OkHttp requests used for silent login and provisioning. Each login method turns its
 * credentials into a URL-encoded form body and posts it to a path under baseUrl. Every request is
 * passed through addCommonMetaDataToRequestLambda as its last step. baseUrl is joined to the path
 * with no separator, so it must end with "/"; a baseUrl ending in "/" plus "user/login/facebook"
 * gives that full path.
 */
package authorization

import okhttp3.FormBody
import okhttp3.Request

class AuthorizationRequestProvider (
    private val baseUrl: String,
    private val addCommonMetaDataToRequestLambda: Function1<Request, Request>
) {
    fun getLoginWithEmailRequest(
        email: String,
        password: String
    ): Request {
        val formBody = getUrlEncodedFormBody(mapOf(
            Pair("email", email),
            Pair("password", password)
        ))
        return getPostFormEncodedRequest("user/login/", formBody)
    }

    fun getLoginWithFacebookRequest(
        accessToken: String
    ): Request {
        val formBody = getUrlEncodedFormBody(mapOf(
            Pair("access_token", accessToken)
        ))
        return getPostFormEncodedRequest("user/login/facebook", formBody)
    }

    fun getLoginWithGoogleRequest(
        accessToken: String
    ): Request {
        val formBody = getUrlEncodedFormBody(mapOf(
            Pair("access_token", accessToken)
        ))
        return getPostFormEncodedRequest("user/login/google", formBody)
    }

    fun getLoginWithHuaweiRequest(
        accessToken: String
    ): Request {
        val formBody = getUrlEncodedFormBody(mapOf(
            Pair("access_token", accessToken)
        ))
        return getPostFormEncodedRequest("user/login/huawei", formBody)
    }

    fun getLoginWithMagicLinkRequest(
        key: String
    ): Request {
        val formBody = getUrlEncodedFormBody(mapOf(
            Pair("key", key)
        ))
        return getPostFormEncodedRequest("v2/magiclink", formBody)
    }

    /**
     * A GET with no body, since the builder's default method is used, aimed at baseUrl followed
     * directly by "provisioning".
     */
    fun getProvisioningRequest(): Request {
        return Request.Builder()
            .url("${baseUrl}provisioning")
            .build()
            .run(addCommonMetaDataToRequestLambda)
    }

    /**
     * Fields are added in map order; mapOf keeps insertion order, so email is written before
     * password. FormBody.Builder percent-encodes names and values.
     */
    private fun getUrlEncodedFormBody(parameters: Map<String, String>): FormBody {
        val formBuilder = FormBody.Builder()

        parameters.entries.forEach {
            formBuilder.add(it.key, it.value)
        }

        return formBuilder.build()
    }

    /**
     * The lambda runs after build, so it receives the finished request, including the POST body
     * and Content-Type header. Whatever it returns is the request actually sent.
     */
    private fun getPostFormEncodedRequest(path: String, body: FormBody): Request {
        return Request.Builder()
            .url("$baseUrl$path")
            .post(body)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()
            .run(addCommonMetaDataToRequestLambda)
    }
}
