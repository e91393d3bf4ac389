/*
 * Retrofit declarations for the signed-in user's account, statistics, student pass and
 * subscription. Routes without a leading slash resolve against the base URL's path, and those
 * starting with "/" resolve against the host root. Several methods share one route and differ only
 * in body or call style. Rx calls give a Single, while suspend calls return the parsed body
 * directly and throw on failure.
 */
package app.network.api

import api.request.ApiStudentPassRequest
import api.request.ApiSubscriptionCancelRequest
import api.request.ApiSubscriptionCouponRequest
import api.request.ApiSubscriptionStatusRequest
import api.request.ApiSubscriptionSuccessRequest
import api.request.ApiPushNotificationItem
import api.request.SubscriptionCreateRequest
import api.request.SubscriptionQuickSuccessRequest
import api3.ErrorResponse
import app.api.ApiStudentPassResponse
import app.api.ApiSubscriptionCreateResponse
import app.api.ComponentResponse
import app.api.DetailResponse
import app.api.ShopDetailResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountApi {

    @GET("user/account")
    fun getUser(): Single<DetailResponse>

    @GET("user/statistics")
    fun statistics(): Single<ShopDetailResponse>

    /**
     * Three overloads post to this same form route, and each sends only its own fields. Only this
     * one parses the reply as a bare ErrorResponse; the other two expect a DetailResponse.
     */
    @FormUrlEncoded
    @POST("user/account")
    fun updateUser(@Field("first_name") first_name: String?, @Field("last_name") last_name: String?, @Field("cellphone") cellphone: String?): Single<ErrorResponse>

    @FormUrlEncoded
    @POST("user/account")
    fun updateUser(@Field("first_name") first_name: String?, @Field("last_name") last_name: String?, @Field("cellphone") cellphone: String?, @Field("date_of_birth") date_of_birth: String?): Single<DetailResponse>

    @FormUrlEncoded
    @POST("user/account")
    fun updateUser(@Field("cellphone") cellphone: String?): Single<DetailResponse>

    /**
     * This and the other subscription component calls share one endpoint, so the request body
     * alone tells the server which screen's components to return.
     */
    @POST("/v3/data/components")
    fun getSubscriptionStatusComponents(@Body apiSubscriptionStatusRequest: ApiSubscriptionStatusRequest?): Single<ComponentResponse>

    @POST("/v3/data/components")
    fun getSubscriptionSuccessComponents(@Body apiSubscriptionSuccessRequest: ApiSubscriptionSuccessRequest?): Single<ComponentResponse>

    @POST("/v3/subscription/code/validation")
    fun validateSubscriptionCoupon(@Body apiSubscriptionCouponRequest: ApiSubscriptionCouponRequest?): Single<ErrorResponse>

    @POST("/v2/user/academic_id")
    fun submitStudentPass(@Body apiStudentPassRequest: ApiStudentPassRequest?): Single<ErrorResponse>

    /**
     * The deletion goes out as a GET with no body.
     */
    @GET("/v2/user/academic_id/delete")
    fun deleteStudentPass(): Single<ErrorResponse>

    @GET("/v2/user/segment/student")
    fun getStudentPass(): Single<ApiStudentPassResponse>

    @POST("/v3/data/components")
    fun getSubscriptionQuickSuccessComponents(@Body apiSubscriptionQuickSuccessRequest: SubscriptionQuickSuccessRequest?): Single<ComponentResponse>

    @POST("/v3/subscription/cancel")
    suspend fun cancelSubscription(@Body apiSubscriptionCancelRequest: ApiSubscriptionCancelRequest?): ErrorResponse

    @POST("/v4/user/context")
    suspend fun updatePushNotification(@Body request: List<ApiPushNotificationItem>?): ErrorResponse

    /**
     * Same route as getUser, for coroutine callers.
     */
    @GET("user/account")
    suspend fun getUserSuspend(): DetailResponse

    /**
     * Create and update take the same request type and return the same reply type; only the route
     * differs.
     */
    @POST("/v3/subscription/create")
    suspend fun createSubscriptionSuspend(@Body request: SubscriptionCreateRequest?): ApiSubscriptionCreateResponse

    @POST("/v3/subscription/update")
    suspend fun updateSubscriptionSuspend(@Body request: SubscriptionCreateRequest?): ApiSubscriptionCreateResponse
}
