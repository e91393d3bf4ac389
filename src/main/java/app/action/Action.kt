/*
 * Declares the events the app raises as one sealed hierarchy, where each subtype is either a
 * payload-free data object or a data class whose properties carry what a handler needs, such as
 * shop or order ids, components, cart items or a card. Data classes give value equality, so two
 * events built with equal arguments compare equal. Filter events sit under a nested sealed
 * FilterAction, so a handler can match that type first and then tell SetFilter from RemoveFilter.
 */
package app.action

import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.OffersInfo
import app.payment.CreditCard
import subscription.SubscriptionType
import ui.component.CardProductComponent
import ui.component.CardShopComponent
import ui.component.PriorityDeliveryComponent

/**
 * Sealed, so every subtype is declared in this file and a `when` over Action can be exhaustive.
 * Adding a subtype makes such `when` expressions fail to compile until they handle it.
 */
sealed class Action {

    /**
     * A data object has a single instance, and its toString prints just the name.
     */
    data object HeroBannerDismissed: Action()

    data class ShowInfoFromAction(val action: String) : Action()
    data class ShowSponsoredBottomSheet(val shopId: Long) : Action()

    // actions for filters
    sealed class FilterAction : Action()
    data class SetFilter(val key: String, val value: String) : FilterAction()
    data class RemoveFilter(val value: String) : FilterAction()

    // actions for priority delivery component
    data class PriorityDeliveryAction(
        val id: String,
        val key: String,
        val value: String,
        val tracking: PriorityDeliveryComponent.Choice.ChoiceTracking?,
    ) : Action()

    // cart actions
    data class SetFavorite(val shopComponent: CardShopComponent, val isFavorite: Boolean) : Action()
    data class ShowJalnetecShopList(val shouldBeShownOnce: Boolean = false) : Action()
    data class CartItemsBottomSheet(
        val productCode: String?,
        val offerId: Long?,
        val comingFromDetails: Boolean,
    ) : Action()

    /**
     * cartProduct and cartOffer both default to null, so either, both or neither may be set;
     * because quantity follows them without a default, callers that skip them must pass quantity
     * by name.
     */
    data class QuantityUpdated(
        val component: CardProductComponent,
        val cartProduct: CartProduct? = null,
        val cartOffer: CartOffer? = null,
        val quantity: Int,
    ) : Action()

    data class DeleteCart(val shopId: Long) : Action()
    data class MaxQuantityReached(
        val quantity: Int,
        val productName: String,
        val productId: String?,
    ) : Action()

    data class StartCreditCardSelection(val mode: String) : Action()

    /**
     * The remaining time is a Double count of milliseconds, not a Long.
     */
    data class StartJalnetecTimer(val remainingMillis: Double) : Action()
    data class StoreJalnetec(val jalnetec: OffersInfo) : Action()

    data class Contact(
        val orderId: Long,
        val isOrderOwnDelivery: Boolean,
        val isChatEnabled: Boolean,
        val storePhone: String?,
    ) : Action()

    /**
     * Here and in the similar classes below, type defaults to null, so for example
     * SubscriptionCancel() equals another SubscriptionCancel() but not SubscriptionCancel("x").
     */
    data class SubscriptionCancel(val type: String? = null) : Action()

    data class Subscription(val mode: SubscriptionType, val eventOrigin: String? = null) : Action()
    data class Review(val orderId: Long) : Action()

    data class Refresh(val type: String? = null) : Action()

    data class GetDeliveryCostTiers(val type: String? = null) : Action()
    data class UserAddresses(val type: String? = null) : Action()

    data class SelectPaymentMethod(val mode: String? = null) : Action()
    data class SelectCard(val creditCard: CreditCard) : Action()

    data class AddCreditCard(val type: String? = null) : Action()
    data class ResetAddress(val type: String? = null) : Action()
    data class DismissLoader(val type: String? = null) : Action()
    data class ShowLoader(val type: String? = null) : Action()

    data class Authentication(val type: String? = null) : Action()
}
