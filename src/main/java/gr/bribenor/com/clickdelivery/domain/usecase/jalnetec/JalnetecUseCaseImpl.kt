/*
 * Decides whether a jalnetec offer applies to a shop and records the outcome in the shared
 * JalnetecManager, which holds the stored OffersInfo, the selected offer, the reservation code and
 * a countdown timer. getOffers chooses a branch from the shop options, login and address, then
 * either reuses the stored jalnetec or fetches one, and getJalnetecStateForJalnetec stores it and
 * starts the timer. acceptJalnetecForShop depends on a jalnetec stored by an earlier getOffers
 * call and emits false without one. rejectJalnetec and reset clear the manager, so the read
 * methods such as hasActiveJalnetec see nothing afterwards.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.jalnetec

import com.bribenor.domain.repository.ConfigRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import gr.bribenor.com.clickdelivery.data.model.response.OffersResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.OfferState
import gr.bribenor.com.clickdelivery.utils.extensions.getCurrentJalnetecState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.cart3.BookingSummary
import app.cart3.OffersInfo
import app.data.shop.JalnetecService
import app.scheduling.SchedulerProvider
import app.shop.ShopOptions
import jalnetec.JalnetecState as CurrentJalnetecState

class JalnetecUseCaseImpl(
    private val jalnetecRepository: JalnetecService,
    private val cartUseCase: CartUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val jalnetecManager: JalnetecManager,
    private val authenticationUseCase: AuthenticationUseCase,
    private val appStateRepository: ConfigRepository,
) : JalnetecUseCase {
    private fun findOfferForShop(offersInfo: OffersInfo, shopOptions: ShopOptions): BookingSummary? {
        for (offer in offersInfo.offers) {
            if (offer.restaurant?.id == shopOptions.restaurantId) {
                return offer
            }
        }
        return null
    }

    /**
     * Because restaurantId is nullable, an offer with no restaurant matches a null restaurantId,
     * since null == null is true in Kotlin.
     */
    private fun findOfferForShop(offersInfo: OffersInfo, restaurantId: Long?): BookingSummary? {
        for (offer in offersInfo.offers) {
            if (offer.restaurant?.id == restaurantId) {
                return offer
            }
        }
        return null
    }

    override fun getCurrentActiveJalnetec(): OffersInfo? {
        return jalnetecManager.jalnetec
    }

    /**
     * The manager is read when the map runs at subscription, not when this method is called; only
     * the result is delivered on the UI scheduler.
     */
    override fun getCurrentJalnetecState(restaurantId: Long?): Single<CurrentJalnetecState> {
        return Single.just(jalnetecManager)
            .map(JalnetecStateMapper(restaurantId))
            .observeOn(schedulerProvider.ui())
    }

    override fun getOffers(
        shopOptions: ShopOptions,
        allowJalnetec: Boolean,
        vertical: String,
    ): Single<OfferState> {
        val address = cartUseCase.selectedAddress()
        val offerId = shopOptions.offerId
        val restaurantId = shopOptions.restaurantId

        // The when branches are tried in order, so a shop with both offerId and restaurantId never
        // reaches the skipJalnetec() branch, and only the first two branches ever clear stored
        // state.
        return when {
            offerId != null && restaurantId != null -> {
                // The stored jalnetec is rejected only when it is active for this restaurant;
                // otherwise the state is left as it is and Inactive is emitted.
                if (hasActiveJalnetec(restaurantId)) {
                    val jalnetec = jalnetecManager.jalnetec
                    // rejectJalnetec clears local state when it is called, not when the Completable
                    // is subscribed.
                    rejectJalnetec(jalnetec?.id).toSingle {
                        OfferState.Inactive
                    }
                } else {
                    Single.just(OfferState.Inactive)
                }
            }
            // With nothing stored, rejectJalnetec gets a null id, finds no stored id either, and
            // completes without a request, so this still emits Inactive.
            shopOptions.skipJalnetec() -> {
                val jalnetec = jalnetecManager.jalnetec
                rejectJalnetec(jalnetec?.id).toSingle {
                    OfferState.Inactive
                }
            }
            // Any of these conditions keeps the jalnetec off without a network request.
            !authenticationUseCase.isLoggedIn()
                || address == null
                || shopOptions.menuItemCode != null
                || shopOptions.productSlug != null
                || shopOptions.offerId != null
                || shopOptions.skipJalnetec()
                || !allowJalnetec -> Single.just(OfferState.Inactive)

            else -> {
                val jalnetec = jalnetecManager.jalnetec
                // A stored jalnetec that still has offers is reused instead of being fetched again.
                if (jalnetec != null && jalnetec.offers.isNotEmpty()) {
                    getJalnetecStateForJalnetec(jalnetec, shopOptions)
                } else {
                    // address is non-null here because the branch above already returned for a
                    // null address; a request error becomes an empty OffersResponse, so the Single
                    // emits a state instead of failing.
                    jalnetecRepository
                        .getOffers(
                            latitude = address.latitude,
                            longitude = address.longitude,
                            focusType = vertical,
                            focusId = null,
                        ).onErrorReturn {
                            OffersResponse()
                        }.flatMap {
                            getJalnetecStateForJalnetec(it.jalnetec, shopOptions)
                        }
                }
            }
        }
    }

    private fun getJalnetecStateForJalnetec(
        jalnetec: OffersInfo?,
        shopOptions: ShopOptions,
    ): Single<OfferState> {
        // Example: a jalnetec with offers but remainingTime 0 yields Inactive, and any jalnetec
        // already stored in the manager is left untouched.
        if (jalnetec == null || !jalnetec.hasOffers() || jalnetec.remainingTime <= 0) {
            return Single.just(OfferState.Inactive)
        }
        val offer = findOfferForShop(jalnetec, shopOptions) ?: return Single.just(OfferState.Inactive)
        // Both branches replace the stored jalnetec and restart the timer from its remainingTime;
        // only the accepted branch sets selectedOffer, and only the pending branch sets
        // reservationCode.
        return if (offer.reservation?.isAccepted == true) {
            jalnetecManager.jalnetec = jalnetec
            jalnetecManager.selectedOffer = jalnetec.getAcceptedOffer()
            jalnetecManager.startTimer(jalnetec.remainingTime)
            Single.just(OfferState.Accepted)
        } else {
            jalnetecManager.jalnetec = jalnetec
            // Store the reservation code because acceptJalnetecForShop sends it to the server.
            jalnetecManager.reservationCode = offer.reservation?.code
            jalnetecManager.startTimer(jalnetec.remainingTime)
            Single.just(OfferState.Pending)
        }
    }

    override fun acceptJalnetecForShop(shopId: Long?): Single<Boolean> {
        // Returns false without a network call when nothing is stored or the stored jalnetec has
        // no offer for shopId.
        val jalnetec = jalnetecManager.jalnetec ?: return Single.just(false)
        val selectedOffer = findOfferForShop(jalnetec, shopId) ?: return Single.just(false)
        val address = cartUseCase.selectedAddress()
        return jalnetecRepository.acceptJalnetec(
            latitude = address?.latitude,
            longitude = address?.longitude,
            shopId = shopId,
            jalnetecId = jalnetec.id,
            reservationCode = selectedOffer.reservation?.code ?: 0L,
        ).flatMap {
            val responseJalnetec = it.jalnetec
            // An unusable response rejects the jalnetec, which also clears local state, and emits
            // false.
            if (responseJalnetec == null
                || !responseJalnetec.hasOffers()
                || responseJalnetec.remainingTime <= 0
            ) {
                // When the response has no jalnetec, the id is null and rejectJalnetec falls back
                // to the id of the jalnetec still stored locally.
                rejectJalnetec(responseJalnetec?.id).toSingle {
                    false
                }
            } else {
                // The response jalnetec replaces the stored one, but selectedOffer comes from the
                // jalnetec that was stored before the request.
                jalnetecManager.jalnetec = responseJalnetec
                jalnetecManager.selectedOffer = selectedOffer
                jalnetecManager.startTimer(responseJalnetec.remainingTime)
                Single.just(true)
            }
        }
    }

    override fun rejectJalnetec(jalnetecId: Long?): Completable {
        // The explicit id wins. Otherwise the stored jalnetec's id is read before reset() clears it.
        val id = jalnetecId ?: jalnetecManager.jalnetec?.id
        reset()
        // onErrorComplete swallows a failed server rejection, so callers that chain toSingle, such
        // as getOffers and acceptJalnetecForShop, still emit their value.
        return if (id != null) {
            jalnetecRepository
                .rejectJalnetec(id)
                .onErrorComplete()
        } else {
            Completable.complete()
        }
    }

    override fun reset() {
        jalnetecManager.clear(true)
    }

    /**
     * Restarts the countdown for a stored jalnetec; does nothing when none is stored.
     */
    override fun startJalnetecIfAvailable() {
        if (jalnetecManager.hasJalnetec()) {
            val jalnetec = jalnetecManager.jalnetec
            // The non-null assertion relies on hasJalnetec() being true only when a jalnetec is
            // stored.
            jalnetecManager.startTimer(jalnetec!!.remainingTime)
        }
    }

    override fun hasActiveJalnetec(): Boolean {
        return jalnetecManager.hasJalnetec()
    }

    override fun hasActiveJalnetec(restaurantId: Long): Boolean {
        return jalnetecManager.hasActiveJalnetec(restaurantId)
    }

    /**
     * A named Function for the RxJava map in getCurrentJalnetecState, carrying restaurantId and
     * delegating to the JalnetecManager extension of the same name.
     */
    private class JalnetecStateMapper(private val restaurantId: Long?) : Function<JalnetecManager, CurrentJalnetecState> {
        override fun apply(it: JalnetecManager): CurrentJalnetecState {
            return it.getCurrentJalnetecState(restaurantId)
        }
    }
}
