package gr.bribenor.com.clickdelivery.domain.usecase.jalnetec

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.cart3.OffersInfo
import app.shop.ShopOptions
import jalnetec.JalnetecState as CurrentJalnetecState

/**
 * Jalnetec state lives in shared local state, so every method reads or changes what the others see.
 */
interface JalnetecUseCase {

    fun getOffers(
        shopOptions: ShopOptions,
        allowJalnetec: Boolean,
        vertical: String,
    ): Single<OfferState>

    fun getCurrentActiveJalnetec(): OffersInfo?

    fun getCurrentJalnetecState(restaurantId: Long?): Single<CurrentJalnetecState>

    fun acceptJalnetecForShop(
        shopId: Long?,
    ): Single<Boolean>

    /**
     * A null id means the currently stored jalnetec is rejected.
     */
    fun rejectJalnetec(
        jalnetecId: Long? = null,
    ): Completable

    fun reset()

    fun startJalnetecIfAvailable()

    fun hasActiveJalnetec(): Boolean

    fun hasActiveJalnetec(restaurantId: Long): Boolean

    /**
     * Inactive means no jalnetec applies to the shop. Pending means an offer is reserved but not yet
     * accepted. Accepted means the stored offer was already accepted.
     */
    sealed class OfferState {
        object Inactive : OfferState()
        object Pending : OfferState()
        object Accepted : OfferState()
    }
}
