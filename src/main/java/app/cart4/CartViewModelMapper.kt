/*
 * Turns a RestaurantBottomPanel into the RestaurantAvailabilityState that the bottom panel view
 * shows, and builds the snackbar text for a MaxQuantityEvent. toRestaurantBottomPanelViewModel
 * switches on restaurantPanelState and hands each non-cart state to a small private builder. In
 * the CART state it tries the minimum-order notice first, then the recent-order notice, then the
 * plain cart state. Every cart-bearing state gets its CartInfoMapModel through toViewCartInfo, so
 * it is null when the cart has no products. The CLOSED text is read from the shop that CartManager
 * is viewing.
 */
package app.cart4

import app.cart3.BasketEvent
import app.cart3.PanelState
import app.cart3.RestaurantBottomPanel
import app.error.CartErrorState
import events.MaxQuantityEvent
import app.order.RecentOrder
import jalnetec.JalnetecState
import domain.combo.ViewText
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.views.CartInfoMapModel
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.shouldShowSof
import mapping2.toJalnetecViewModel

/**
 * Returns null for NONE. For either maximum-quantity state it returns a resource text with the
 * limit as a string: a quantityLimit of 5 gives "5", and a null limit gives "0". An empty
 * productName uses the single-argument resource, and any other name uses the offer resource with
 * the limit and the name.
 */
fun MaxQuantityEvent.getSnackViewText(): ViewText? {
        val stringTag = (quantityLimit ?: 0).toString()
        return when (cartErrorState) {
            CartErrorState.NONE -> {
                null
            }
            CartErrorState.CART_MAXIMUM_QUANTITY,
            CartErrorState.PRODUCT_MAXIMUM_QUANTITY -> {
                return if (productName.isEmpty()) {
                    ViewTextStringResource(
                        StringResources.groceries_product_details_maximum_quantity_info,
                        listOf(stringTag)
                    )
                } else {
                    ViewTextStringResource(
                        StringResources.groceries_product_details_maximum_quantity_info_offer,
                        listOf(stringTag, productName)
                    )
                }
            }
        }
    }

/**
 * This is the default CART result. Its cart info is null for an empty cart, and the JalnetecState
 * is mapped through toJalnetecViewModel.
 */
private fun RestaurantBottomPanel.toCartViewModel(
    cartManager: CartManager,
    jalnetecState: JalnetecState,
    isCheckout: Boolean
) = RestaurantAvailabilityState.UpdateCartState(
    cartInfoMapModel = toViewCartInfo(cartManager, isCheckout),
    jalnetecState = jalnetecState.toJalnetecViewModel()
)

/**
 * This has the same texts as toClosedAndNoAddressSelectedViewModel but returns EmptyAddressesState
 * instead of NoAddressSelectedState.
 */
private fun toClosedAndEmptyAddressesViewModel(): RestaurantAvailabilityState =
    RestaurantAvailabilityState.EmptyAddressesState(
        infoText = ViewTextStringResource(StringResources.closed_and_no_address_info_text),
        buttonText = ViewTextStringResource(StringResources.restaurant_choose_address)
    )

private fun toClosedAndNoAddressSelectedViewModel(): RestaurantAvailabilityState =
    RestaurantAvailabilityState.NoAddressSelectedState(
        infoText = ViewTextStringResource(StringResources.closed_and_no_address_info_text),
        buttonText = ViewTextStringResource(StringResources.restaurant_choose_address)
    )

/**
 * For a chain, the text is filled with the chain name and selected address, each falling back to
 * "". Otherwise a fixed closed-and-not-serving text is used. The button points to suggested
 * restaurants.
 */
private fun RestaurantBottomPanel.toClosedAndNotServingViewModel(): RestaurantAvailabilityState {

    val infoMsg = if (restaurantBasicInfo?.restaurantIsChain == true) {
        ViewTextStringResource(
            StringResources.chain_closed_and_is_not_serving,
            listOf(
                restaurantBasicInfo?.chainName ?: "",
                restaurantBasicInfo?.selectedAddress ?: ""
            )
        )
    } else {
        ViewTextStringResource(
            StringResources.closed_and_no_serving_info_text
        )
    }

    return RestaurantAvailabilityState.NotServingState(
        infoText = infoMsg,
        buttonText = ViewTextStringResource(StringResources.suggested_restaurants_view)
    )
}

/**
 * A non-empty closed reason is shown verbatim as plain text. A null or empty one falls back to the
 * generic closed resource.
 */
private fun toClosedViewModel(expectedDeliveryTime: String?) =
    RestaurantAvailabilityState.ClosedState(
        infoText = if (expectedDeliveryTime.isNullOrEmpty()) {
            ViewTextStringResource(StringResources.menu_item_restaurant_closed)
        } else {
            ViewTextString(expectedDeliveryTime)
        },
        btnText = ViewTextStringResource(StringResources.suggested_restaurants_view)
    )

/**
 * NONE maps to OpenState, which carries no texts at all.
 */
private fun toDismissAllViewModel(): RestaurantAvailabilityState =
    RestaurantAvailabilityState.OpenState

/**
 * This has the same texts as toNoAddressSelectedViewModel but returns EmptyAddressesState.
 */
private fun toEmptyAddressesViewModel(): RestaurantAvailabilityState =
    RestaurantAvailabilityState.EmptyAddressesState(
        infoText = ViewTextStringResource(StringResources.cart_select_address),
        buttonText = ViewTextStringResource(StringResources.restaurant_choose_address)
    )

private fun toNoAddressSelectedViewModel(): RestaurantAvailabilityState =
    RestaurantAvailabilityState.NoAddressSelectedState(
        infoText = ViewTextStringResource(StringResources.cart_select_address),
        buttonText = ViewTextStringResource(StringResources.restaurant_choose_address)
    )

/**
 * This mirrors toClosedAndNotServingViewModel but uses the open-restaurant resources. For a chain,
 * missing names fall back to "".
 */
private fun RestaurantBottomPanel.toNotServingViewModel(): RestaurantAvailabilityState {

    val infoMsg = if (restaurantBasicInfo?.restaurantIsChain == true) {
        ViewTextStringResource(
            StringResources.chain_is_not_serving,
            listOf(
                restaurantBasicInfo?.chainName ?: "",
                restaurantBasicInfo?.selectedAddress ?: ""
            )
        )
    } else {
        ViewTextStringResource(
            StringResources.cart_restaurant_not_served
        )
    }

    return RestaurantAvailabilityState.NotServingState(
        infoText = infoMsg,
        buttonText = ViewTextStringResource(StringResources.suggested_restaurants_view)
    )
}

@JvmOverloads
fun RestaurantBottomPanel.toRestaurantBottomPanelViewModel(
    cartManager: CartManager = CartManager.getInstance(),
    jalnetecState: JalnetecState,
    isCheckout: Boolean,
    recentOrder: RecentOrder?
): RestaurantAvailabilityState {

    return when (restaurantPanelState) {
        PanelState.NONE -> toDismissAllViewModel()
        // Any null along the shop, info, messages chain passes null, and toClosedViewModel then
        // shows the generic closed text.
        PanelState.CLOSED -> toClosedViewModel(
            expectedDeliveryTime = cartManager.viewingShop?.info?.messages?.closedReason
        )
        PanelState.NO_ADDRESS -> toNoAddressSelectedViewModel()
        PanelState.EMPTY_ADDRESSES -> toEmptyAddressesViewModel()
        PanelState.NOT_SERVING -> toNotServingViewModel()
        PanelState.CLOSED_AND_NO_ADDRESS -> toClosedAndNoAddressSelectedViewModel()
        PanelState.CLOSED_AND_EMPTY_ADDRESSES -> toClosedAndEmptyAddressesViewModel()
        PanelState.CLOSED_AND_NOT_SERVING -> toClosedAndNotServingViewModel()
        PanelState.CART -> {
            // Checked first, and only at checkout. The minimum-order notice appears when progress
            // is a minimum-order event and shouldShowSof is false. That flag is true whenever a
            // jalnetec tier exists. The remaining amount falls back to 0.0 without
            // minimumOrderValue.
            if (cartInfoMapModel?.targetProgress is BasketEvent.ShowMinimumOrderProgress &&
                isCheckout && !cartManager.shouldShowSof(jalnetecState != JalnetecState.NoTierState)
            ) {
                // This state still calls toViewCartInfo, so it holds null cart info when
                // productsCount is 0 or missing. The remaining amount is formatted by
                // AppUtils.formatPrice.
                return RestaurantAvailabilityState.MinimumOrderNotReachedState(
                    text = ViewTextStringResource(
                        StringResources.cart_amount_for_minimum,
                        listOf(
                            AppUtils.formatPrice(
                                cartManager.minimumOrderValue?.remainderForSoftMov ?: 0.0
                            )
                        )
                    ),
                    cartInfoMapModel = toViewCartInfo(cartManager, isCheckout),
                    jalnetecState = jalnetecState.toJalnetecViewModel()
                )
            }

            // The recent-order message appears only while cart progress is Loading and there is no
            // jalnetec tier. It also needs a non-blank trimmed shop name, which is shown in the
            // text. This state carries no jalnetec model.
            val activeRecentOrderId = recentOrder?.shop?.name?.trim()
            // Loading is matched by equality, while the minimum-order check above uses a type
            // check. activeRecentOrderId holds the shop name, not an id.
            if (cartInfoMapModel?.targetProgress == BasketEvent.Loading && jalnetecState == JalnetecState.NoTierState && !activeRecentOrderId.isNullOrBlank()) {
                return RestaurantAvailabilityState.RecentOrderState(
                    recentOrderText = ViewTextStringResource(
                        StringResources.cart_active_order,
                        listOf(activeRecentOrderId)
                    ),
                    cartInfoMapModel = toViewCartInfo(cartManager, isCheckout)
                )
            }

            // Fallback for every other CART case: cart info plus the jalnetec model.
            return toCartViewModel(cartManager, jalnetecState, isCheckout)
        }
    }
}

/**
 * Returns null unless a model exists with productsCount above 0. A null count counts as 0, so a
 * count of 0 or null gives null, while 3 gives a mapped model. At checkout toViewModelForCheckout
 * is used; elsewhere toViewModel is called with both flags false.
 */
private fun RestaurantBottomPanel.toViewCartInfo(cartManager: CartManager, isCheckout: Boolean): CartInfoMapModel? {
    return if (cartInfoMapModel != null && (cartInfoMapModel?.productsCount ?: 0) > 0) {
        if (isCheckout) {
            cartInfoMapModel!!.toViewModelForCheckout(cartManager)
        } else {
            cartInfoMapModel!!.toViewModel(cartManager, false, false)
        }
    } else {
        null
    }
}
