/*
 * Reads and writes the user's privacy profile. Without a leading slash, these paths resolve
 * against the path of Retrofit's base URL.
 */
package service

import gr.bribenor.com.clickdelivery.data.model.request.PrivacyProfileRequest
import gr.bribenor.com.clickdelivery.data.model.response.PrivacyProfileResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The user's privacy choices (opt-ins and the account-deletion ban).
 */
interface NetworkPrivacyService {

    @GET("user/privacy")
    fun getPrivacyProfile(): Single<PrivacyProfileResponse>

    /**
     * The request object is serialized as the body, and the answer is the resulting profile.
     */
    @POST("user/privacy")
    fun setPrivacyProfile(@Body privacyProfileRequest: PrivacyProfileRequest): Single<PrivacyProfileResponse>
}
