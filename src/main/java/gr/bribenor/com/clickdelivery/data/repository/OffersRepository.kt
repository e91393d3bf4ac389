/*
 * Implements JalnetecService over NetworkPinataService, running requests on io and delivering them
 * on ui. Accepting a jalnetec chains into an offers reload. Rejecting one returns a Completable
 * and skips the network call for ids that are not positive.
 */
package gr.bribenor.com.clickdelivery.data.repository

import app.data.shop.JalnetecService
import app.scheduling.SchedulerProvider
import logging.Logger
import gr.bribenor.com.clickdelivery.data.model.response.OffersResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import service.NetworkPinataService

class OffersRepository(
    private val service: NetworkPinataService,
    private val schedulerProvider: SchedulerProvider
) : JalnetecService {

    override fun acceptJalnetec(
        latitude: Double?,
        longitude: Double?,
        shopId: Long?,
        jalnetecId: Long,
        offerId: Long
    ): Single<OffersResponse> {
        Logger.log("JALNETEC > acceptJalnetec() > shopId: $shopId, jalnetecId: $jalnetecId")

        // The offers reload starts only after the accept call succeeds. Its focus type is null and
        // its focus id is the shopId, so the list is focused on that shop.
        return service.acceptJalnetec(jalnetecId, offerId)
            .flatMap { response ->
                if (response.isSuccess && response.isAccepted) {
                    // Reload the offers once the jalnetec has been accepted
                    service.getOffers(latitude, longitude, null, shopId)
                } else {
                    // If the accept is refused or reports failure, the caller gets an empty
                    // OffersResponse instead of an error. An empty response is how callers can
                    // tell nothing changed.
                    Single.just(OffersResponse())
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun getOffers(
        latitude: Double?,
        longitude: Double?,
        focusType: String?,
        focusId: Long?
    ): Single<OffersResponse> {
        return service.getOffers(latitude, longitude, focusType, focusId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun rejectJalnetec(jalnetecId: Long): Completable {
        Logger.log("JALNETEC > rejectJalnetec() > $jalnetecId")

        // Ids of zero or below complete at once, with no request made and no thread switch.
        if (jalnetecId <= 0) {
            return Completable.complete()
        }

        return service.rejectJalnetecRx2(jalnetecId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .ignoreElement()
    }
}
