/*
 * Models the availability states a restaurant view can show, each subclass carrying the texts or
 * cart data that state needs.
 */
package gr.bribenor.com.clickdelivery.presentation.views.restaurant

import domain.combo.ViewText
import gr.bribenor.com.clickdelivery.presentation.views.CartInfoMapModel
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecMarker

/**
 * Being sealed, a when over these states can be exhaustive without else, and adding a subclass
 * stops each such when from compiling until it handles it.
 */
sealed class RestaurantAvailabilityState {

    /**
     * A singleton with no data, since the open state carries no text.
     */
    object OpenState: RestaurantAvailabilityState()

    /**
     * Its button field is named btnText, while the sibling states use buttonText.
     */
    data class ClosedState(
        val infoText: ViewText,
        val btnText: ViewText
    ): RestaurantAvailabilityState()

    data class NotServingState(
        val infoText: ViewText,
        val buttonText: ViewText
    ): RestaurantAvailabilityState()

    data class ClosedNotServingState(
        val infoText: ViewText,
        val buttonText: ViewText
    ): RestaurantAvailabilityState()

    data class NoAddressSelectedState(
        val infoText: ViewText,
        val buttonText: ViewText
    ): RestaurantAvailabilityState()

    data class ClosedNoAddressSelectedState(
        val infoText: ViewText,
        val buttonText: ViewText
    ): RestaurantAvailabilityState()

    data class EmptyAddressesState(
        val infoText: ViewText,
        val buttonText: ViewText
    ): RestaurantAvailabilityState()

    /**
     * Cart info and jalnetec marker are nullable, so the minimum-order text can be shown without
     * either.
     */
    data class MinimumOrderNotReachedState(
        val text: ViewText,
        val cartInfoMapModel: CartInfoMapModel?,
        val jalnetecState: JalnetecMarker?
    ): RestaurantAvailabilityState()

    /**
     * Carries no text, only cart data and a marker, either of which may be null.
     */
    data class UpdateCartState(
        val cartInfoMapModel: CartInfoMapModel?,
        val jalnetecState: JalnetecMarker?
    ): RestaurantAvailabilityState()

    /**
     * Pairs text with cart info but, unlike the minimum-order state, has no jalnetec marker.
     */
    data class RecentOrderState(
        val recentOrderText: ViewText,
        val cartInfoMapModel: CartInfoMapModel?
    ): RestaurantAvailabilityState()

}
