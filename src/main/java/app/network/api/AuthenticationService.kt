package app.network.api

import api.request.ApiMagicLinkRequest
import api.request.ApiRegisterRequest
import api3.ErrorResponse
import app.api.ApiUserResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sign-in, registration and password calls. The login routes and their form fields are the ones
 * AuthorizationRequestProvider posts for the silent re-login, so both reach the same endpoints.
 * Retrofit leaves out a form field whose value is null.
 */
interface AuthenticationService {

    @FormUrlEncoded
    @POST("user/login/")
    fun login(
        @Field("email") email: String?,
        @Field("password") password: String?
    ): Single<ApiUserResponse>

    @FormUrlEncoded
    @POST("user/login/facebook")
    fun facebookLogin(@Field("access_token") token: String?): Single<ApiUserResponse>

    @FormUrlEncoded
    @POST("user/login/google")
    fun googleLogin(@Field("access_token") token: String?): Single<ApiUserResponse>

    @FormUrlEncoded
    @POST("user/login/huawei")
    fun huaweiLogin(@Field("access_token") token: String?): Single<ApiUserResponse>

    @POST("/v2/magiclink")
    fun magicLinkLogin(@Body magicLinkRequest: ApiMagicLinkRequest): Single<ApiUserResponse>

    @POST("user/register")
    fun register(@Body registerRequest: ApiRegisterRequest): Single<ApiUserResponse>

    @POST("user/logout")
    fun logout(): Single<ErrorResponse>

    @FormUrlEncoded
    @POST("user/password/reset")
    fun resetPassword(
        @Field("key") token: String,
        @Field("password") newPassword: String
    ): Single<ErrorResponse>

    @FormUrlEncoded
    @POST("user/password/change")
    fun changePassword(
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String,
        @Field("new_password_repeat") newPasswordRepeat: String
    ): Single<ErrorResponse>

    @FormUrlEncoded
    @POST("user/password/remind")
    fun sendResetPasswordEmail(@Field("email") email: String): Single<ErrorResponse>

    /**
     * Sends the one-time code the user received; confirmUser asks for a new one.
     */
    @FormUrlEncoded
    @POST("user/verification")
    fun authenticateUser(@Field("code") otpCode: String): Single<ErrorResponse>

    @POST("user/verification/send")
    fun confirmUser(): Single<ErrorResponse>
}
