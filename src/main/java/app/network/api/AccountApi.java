package app.network.api;

import api.request.ApiStudentPassRequest;
import api.request.ApiSubscriptionCancelRequest;
import api.request.ApiSubscriptionCouponRequest;
import api.request.ApiSubscriptionStatusRequest;
import api.request.ApiSubscriptionSuccessRequest;
import api.request.PushNotificationItem;
import api.request.SubscriptionCreateRequest;
import api.request.SubscriptionQuickSuccessRequest;

import api3.ErrorResponse;

import app.api.ApiStudentPassResponse;
import app.api.ApiSubscriptionCreateResponse;
import app.api.ComponentResponse;
import app.api.DetailResponse;
import app.api.ShopDetailResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Routes without a leading slash ("user/...") resolve under the base URL's path, while those
 * starting with "/v2", "/v3" or "/v4" resolve from the host root.
 */
public interface AccountApi {

    @GET("user/account")
    Single<DetailResponse> getUser();

    @GET("user/statistics")
    Single<ShopDetailResponse> statistics();

    /**
     * Three overloads post a form to "user/account", and Retrofit sends only the fields each one
     * declares and drops any passed as null. This overload reads the reply as ErrorResponse; the
     * others read DetailResponse.
     */
    @FormUrlEncoded
    @POST("user/account")
    Single<ErrorResponse> updateUser(
            @Field("first_name") final String first_name,
            @Field("last_name") final String last_name,
            @Field("cellphone") final String cellphone);

    @FormUrlEncoded
    @POST("user/account")
    Single<DetailResponse> updateUser(
            @Field("first_name") final String first_name,
            @Field("last_name") final String last_name,
            @Field("cellphone") final String cellphone,
            @Field("date_of_birth") final String date_of_birth);

    @FormUrlEncoded
    @POST("user/account")
    Single<DetailResponse> updateUser(
            @Field("cellphone") final String cellphone);

    @POST("/v3/data/components")
    Single<ComponentResponse> getSubscriptionStatusComponents(
            @Body ApiSubscriptionStatusRequest apiSubscriptionStatusRequest
    );

    @POST("/v3/data/components")
    Single<ComponentResponse> getSubscriptionSuccessComponents(
            @Body ApiSubscriptionSuccessRequest apiSubscriptionSuccessRequest
    );

    @POST("/v3/subscription/code/validation")
    Single<ErrorResponse> validateSubscriptionCoupon(
            @Body ApiSubscriptionCouponRequest apiSubscriptionCouponRequest
    );

    @POST("/v2/user/academic_id")
    Single<ErrorResponse> submitStudentPass(
            @Body ApiStudentPassRequest apiStudentPassRequest
    );

    @GET("/v2/user/academic_id/delete")
    Single<ErrorResponse> deleteStudentPass();

    @GET("/v2/user/segment/student")
    Single<ApiStudentPassResponse> getStudentPass();

    @POST("/v3/data/components")
    Single<ComponentResponse> getSubscriptionQuickSuccessComponents(
            @Body SubscriptionQuickSuccessRequest apiSubscriptionQuickSuccessRequest
    );

    /**
     * For Retrofit to treat these suspend methods as suspending, the Continuation must stay the
     * last parameter.
     */
    @POST("/v3/subscription/cancel")
    Object cancelSubscription(
             @Body ApiSubscriptionCancelRequest apiSubscriptionCancelRequest,
             Continuation<? super ErrorResponse> continuation);

    /**
     * The whole list is serialized as a single request body.
     */
    @POST("/v4/user/context")
    Object updatePushNotification(
        @Body List<PushNotificationItem> request,
        Continuation<? super ErrorResponse> continuation
    );

    @GET("user/account")
    Object getUserSuspend(Continuation<? super DetailResponse> continuation);

    /**
     * Create and update send the same request type and read the same response; only the route
     * differs.
     */
    @POST("/v3/subscription/create")
    Object createSubscriptionSuspend(
            @Body SubscriptionCreateRequest request,
            Continuation<? super ApiSubscriptionCreateResponse> continuation
    );

    @POST("/v3/subscription/update")
    Object updateSubscriptionSuspend(
            @Body SubscriptionCreateRequest request,
            Continuation<? super ApiSubscriptionCreateResponse> continuation
    );
}
