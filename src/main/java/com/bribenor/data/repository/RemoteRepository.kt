/*
 * Implements AccountRepository on top of AccountApi and AdjustService, turning raw network
 * responses into Resource values, Result values or nullable domain models. The RxJava methods
 * subscribe on the IO scheduler and map responses through the private Function objects or
 * extension helpers at the bottom of the class. The suspend methods catch exceptions themselves
 * instead of throwing them. The subscription and Adjust Single chains end in onErrorReturn, so
 * every upstream error becomes Resource.Error("error_empty_data"). The user, statistics and
 * student pass chains have no such step, so their stream errors reach the subscriber as onError.
 */
package com.bribenor.data.repository

import api.request.ApiStudentPassRequest
import api.request.ApiSubscriptionCancelRequest
import api.request.ApiSubscriptionCouponRequest
import api.request.ApiSubscriptionStatusRequest
import api.request.ApiSubscriptionSuccessRequest
import api.request.SubscriptionCreateRequest
import api.request.SubscriptionQuickSuccessRequest
import app.api.ApiAdjustThirdPartResponse
import app.api.ApiStudentPassResponse
import app.api.ComponentResponse
import app.api.DetailResponse
import app.api.ShopDetailResponse
import app.cart3.Order
import app.network.api.AccountApi
import app.network.api.AdjustService
import adjust.AdjustThirdPartyRequestModel
import com.bribenor.data.mapper.response.handleBaseResponse
import resource.Resource
import com.bribenor.domain.repository.AccountRepository
import logging.Logger
import domain.user.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapping.toDomainModel
import notification.pushNotificationLanguageRequest
import notification.toApiRequest
import reminders.PushNotification
import api3.ErrorResponse
import subscription.SubscriptionResponse
import subscription.SubscriptionType
import ui.component.BaseComponent

class RemoteRepository(
    private val service: AccountApi,
    private val adjustService: AdjustService,
    private val dispatcher: CoroutineDispatcher
) : AccountRepository {

    /**
     * Runs in the caller's coroutine context, since there is no withContext. Returns true only
     * when the response reports isSuccess; any thrown Exception is logged and reported as false.
     */
    override suspend fun updatePushNotificationLanguage(language: String): Boolean {
        return try {
            service.updatePushNotification(language.pushNotificationLanguageRequest()).isSuccess
        } catch (exception: Exception) {
            Logger.e(exception)
            false
        }
    }

    /**
     * Same contract as updatePushNotificationLanguage, but the request is built from a
     * PushNotification instead of a language string.
     */
    override suspend fun updatePushNotification(pushNotification: PushNotification): Boolean {
        return try {
            service.updatePushNotification(pushNotification.toApiRequest()).isSuccess
        } catch (exception: Exception) {
            Logger.e(exception)
            false
        }
    }

    /**
     * User apis
     */
    override fun getUser(): Single<Resource<*>> {
        // Network errors are not caught here. A non-success response still arrives as a value,
        // turned into Resource.Error by UserResultMapper.
        return service.getUser()
            .handleUserResponse()
    }

    /**
     * Runs on the injected dispatcher and folds three cases into null: a thrown exception
     * (logged), a non-success response, and a success whose data is null or maps to null. Callers
     * cannot tell these cases apart.
     */
    override suspend fun getUserSuspend(): User? {
        return withContext(dispatcher) {
            try {
                val response = service.getUserSuspend()
                if (response.isSuccess) {
                    response.data?.toDomainModel()
                } else {
                    null
                }
            } catch (exception: Exception) {
                Logger.e(exception)
                null
            }
        }
    }

    /**
     * This phone-only overload maps through UserResultMapper, so a success carries the updated
     * User. The three-argument overload below uses handleBaseResponse instead.
     */
    override fun updateUser(phone: String): Single<Resource<*>> {
        return service.updateUser(phone)
            .handleUserResponse()
    }

    override fun updateUser(firstName: String, lastName: String, phone: String): Single<Resource<*>> {
        return service.updateUser(firstName, lastName, phone)
            .handleBaseResponse()
    }

    /**
     * A success needs both isSuccess and non-null data; see StatisticsResultMapper.
     */
    override fun statistics(): Single<Resource<*>> {
        return service.statistics()
            .subscribeOn(Schedulers.io())
            .map(StatisticsResultMapper)
    }

    /**
     * Student Pass APIs
     */

    override fun getStudentPass(): Single<Resource<*>> {
        // With no onErrorReturn, transport failures are delivered to the subscriber as onError
        // rather than as Resource.Error.
        return service.getStudentPass()
            .subscribeOn(Schedulers.io())
            .map(StudentPassResultMapper)
    }

    override fun submitStudentPass(id: String): Single<Resource<*>> {
        return service.submitStudentPass(ApiStudentPassRequest(id))
            .handleBaseResponse()
    }

    override fun deleteStudentPass(): Single<Resource<*>> {
        return service.deleteStudentPass()
            .handleBaseResponse()
    }

    /**
     * Subscription APIs
     */

    override fun getSubscriptionStatusComponents(
        longitude: Double?,
        latitude: Double?,
        order: Order?,
        mode: SubscriptionType,
        countryCode: String?,
        cityCode: String?
    ): Single<Resource<*>> {
        // The map runs on the IO scheduler, because subscribeOn affects the whole chain wherever
        // it is placed. onErrorReturn sits last, so it also catches exceptions thrown while
        // converting components.
        return service.getSubscriptionStatusComponents(
            ApiSubscriptionStatusRequest.generateRequest(
                longitude,
                latitude,
                order,
                mode,
                countryCode,
                cityCode
            )
        )
            .map {
                it.handleComponentsResponse()
            }
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                // Every upstream error, whether network or mapping, becomes this same key, and the
                // original throwable is dropped.
                Resource.Error<Nothing>("error_empty_data")
            }
    }

    override fun getSubscriptionQuickSuccessComponents(mode: SubscriptionType): Single<Resource<*>> {
        // Same pipeline as getSubscriptionStatusComponents; only the request type differs.
        return service.getSubscriptionQuickSuccessComponents(
            SubscriptionQuickSuccessRequest.generateRequest(mode)
        )
            .map {
                it.handleComponentsResponse()
            }
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                Resource.Error<Nothing>("error_empty_data")
            }
    }

    /**
     * Same pipeline as the other component requests, with location and order but no mode or region
     * codes.
     */
    override fun getSubscriptionSuccessComponents(longitude: Double?, latitude: Double?, order: Order?): Single<Resource<*>> {
        return service.getSubscriptionSuccessComponents(
            ApiSubscriptionSuccessRequest.generateRequest(
                longitude,
                latitude,
                order
            )
        )
            .map {
                it.handleComponentsResponse()
            }
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                Resource.Error<Nothing>("error_empty_data")
            }
    }

    /**
     * A null coupon is passed into the request unchanged. The server's answer is reduced by
     * CouponResultMapper.
     */
    override fun validateSubscriptionCoupon(coupon: String?): Single<Resource<*>> {
        return service.validateSubscriptionCoupon(
            ApiSubscriptionCouponRequest(coupon)
        )
            .map(CouponResultMapper)
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                Resource.Error<Nothing>("error_empty_data")
            }
    }

    override suspend fun cancelSubscription(
        reasons: List<String>,
        comment: String?
    ): Result<Boolean> {
        // Result.failure only comes from a thrown exception. A server reply with isSuccess false
        // yields Result.success(false), so callers must check the boolean too.
        return withContext(dispatcher) {
            try {
                val response = service.cancelSubscription(ApiSubscriptionCancelRequest(reasons, comment))
                Result.success(response.isSuccess)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    override suspend fun updateSubscription(
        planId: String?,
        couponCode: String?
    ): Result<SubscriptionResponse> {
        // Only planId and code are passed by name, so the other SubscriptionCreateRequest
        // parameters take their declared defaults.
        return withContext(dispatcher) {
            try {
                val response = service.updateSubscriptionSuspend(
                    SubscriptionCreateRequest(
                        planId = planId,
                        code = couponCode
                    )
                )
                if (response.isSuccess) {
                    val subscription = response.data?.toDomainModel()
                    // Example: isSuccess true but data null gives
                    // Result.failure(Throwable(response.message)), even though the server reported
                    // success; the message may itself be null.
                    subscription?.let {
                        Result.success(subscription)
                    } ?: Result.failure(Throwable(response.message))
                } else {
                    Result.failure(Throwable(response.message))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    }

    /**
     * The request arguments are positional, so they must follow the order of
     * SubscriptionCreateRequest's parameters. If that constructor is reordered, these nullable
     * values would be silently swapped.
     */
    override suspend fun createSubscriptionSuspend(
        paymentMethod: String?,
        paymentToken: String?,
        paymentData: Any?,
        planId: String?,
        couponCode: String?
    ): Result<SubscriptionResponse> {
        return withContext(dispatcher) {
            try {
                val response = service.createSubscriptionSuspend(
                    SubscriptionCreateRequest(
                        paymentMethod,
                        paymentToken,
                        paymentData,
                        planId,
                        couponCode
                    )
                )
                if (response.isSuccess) {
                    val subscription = response.data?.toDomainModel()
                    subscription?.let {
                        Result.success(subscription)
                    } ?: Result.failure(Throwable(response.message))
                } else {
                    Result.failure(Throwable(response.message))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * Sends the four request fields as separate arguments, taking the action value out of
     * thirdPartySharingAction. The reply is reduced by StatusResultMapper.
     */
    override fun configureAdjustThirdPartySharing(requestModel: AdjustThirdPartyRequestModel): Single<Resource<*>> {
        return adjustService.configureAdjustThirdPartySharing(
            requestModel.advertisingId,
            requestModel.adjustAppToken,
            requestModel.thirdPartySharingAction.action,
            requestModel.s2s
        )
            .map(StatusResultMapper)
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                Resource.Error<Nothing>("error_empty_data")
            }
    }

    /**
     * Make [BaseComponent] if [ComponentResponse] succeeded, otherwise make [Resource.Error]
     */
    private fun ComponentResponse.handleComponentsResponse(): Resource<*> {
        // Three outcomes: Success with the converted component, Error("error_empty_data") when
        // success comes with no convertible data, or Error carrying the server's errorCode and
        // message.
        return if (isSuccess) {
            data?.toDomainComponent()?.let {
                Resource.Success(it)
            } ?: Resource.Error("error_empty_data")
        } else {
            Resource.Error(errorCode, message)
        }
    }

    /**
     * Runs the request on the IO scheduler and maps it to a [Resource] with [UserResultMapper]
     */
    private fun Single<DetailResponse>.handleUserResponse(): Single<Resource<*>> {
        // Shared by getUser and the phone-only updateUser, so both get the same scheduler and
        // mapping.
        return subscribeOn(Schedulers.io())
            .map(UserResultMapper)
    }

    /**
     * Checks status first, then error. A non-null error still produces Resource.Success carrying
     * that error value, so subscribers must inspect the payload. Only when both are null is the
     * result Resource.Error.
     */
    private object StatusResultMapper : Function<ApiAdjustThirdPartResponse, Resource<*>> {
        override fun apply(response: ApiAdjustThirdPartResponse): Resource<*> {
            return response.status ?.let {
                Resource.Success(it)
            } ?: response.error ?.let {
                Resource.Success(it)
            } ?: Resource.Error<Nothing>("error_empty_data")
        }
    }

    private object StatisticsResultMapper : Function<ShopDetailResponse, Resource<*>> {
        override fun apply(response: ShopDetailResponse): Resource<*> {
            val data = response.data
            // Example: isSuccess true with null data falls into the else branch and returns Error
            // with the server's errorCode and message, not the "error_empty_data" key used
            // elsewhere.
            return if (response.isSuccess && data != null) {
                Resource.Success(data.toDomainModel())
            } else {
                Resource.Error<Nothing>(response.errorCode, response.message)
            }
        }
    }

    private object UserResultMapper : Function<DetailResponse, Resource<*>> {
        override fun apply(response: DetailResponse): Resource<*> {
            return if (response.isSuccess) {
                response.data?.toDomainModel()?.let {
                    Resource.Success(it)
                } ?: Resource.Error("error_empty_data", data = User())
            } else {
                Resource.Error<Nothing>(response.errorCode, response.message)
            }
        }
    }

    private object StudentPassResultMapper : Function<ApiStudentPassResponse, Resource<*>> {
        override fun apply(response : ApiStudentPassResponse) : Resource<*> {
            // Same rules as UserResultMapper, but the empty-data Error carries no data.
            return if (response.isSuccess) {
                response.data?.toDomainModel()?.let {
                    Resource.Success(it)
                } ?: Resource.Error<Nothing>("error_empty_data")
            } else {
                Resource.Error<Nothing>(response.errorCode, response.message)
            }
        }
    }

    private object CouponResultMapper : Function<ErrorResponse, Resource<*>> {
        override fun apply(response: ErrorResponse): Resource<*> {
            // The Success payload is always true, because this branch is only reached when
            // isSuccess is true. A failure keeps only the message, with no error code.
            return if (response.isSuccess) {
                Resource.Success(response.isSuccess)
            } else {
                Resource.Error<Nothing>(response.message)
            }
        }
    }
}
