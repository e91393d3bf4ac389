package app.data.shop

import gr.bribenor.com.clickdelivery.data.model.request.PrivacyProfileRequest
import gr.bribenor.com.clickdelivery.data.model.response.PrivacyProfileResponse
import io.reactivex.rxjava3.core.Single

/**
 * The user's privacy profile (the data-sharing choices): read it and save a changed one.
 */
interface PrivacyDataSource {

    fun getPrivacyProfile(): Single<PrivacyProfileResponse>

    fun setPrivacyProfile(dataRequest: PrivacyProfileRequest): Single<PrivacyProfileResponse>
}
