/*
 * Implements PrivacyDataSource by calling NetworkPrivacyService to read or write the privacy
 * profile. Each call is subscribed on the io scheduler and observed on the ui scheduler.
 */
package gr.bribenor.com.clickdelivery.data.repository

import app.data.shop.PrivacyDataSource
import app.scheduling.SchedulerProvider
import gr.bribenor.com.clickdelivery.data.model.request.PrivacyProfileRequest
import gr.bribenor.com.clickdelivery.data.model.response.PrivacyProfileResponse
import io.reactivex.rxjava3.core.Single
import service.NetworkPrivacyService

class PrivacyRepository(
    private val service: NetworkPrivacyService,
    private val schedulerProvider: SchedulerProvider
) : PrivacyDataSource {

    override fun getPrivacyProfile(): Single<PrivacyProfileResponse> {
        return service.getPrivacyProfile()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun setPrivacyProfile(dataRequest: PrivacyProfileRequest): Single<PrivacyProfileResponse> {
        // The request body goes to the service unchanged. The returned profile is whatever the
        // server sends back after the update.
        return service.setPrivacyProfile(dataRequest)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }
}
