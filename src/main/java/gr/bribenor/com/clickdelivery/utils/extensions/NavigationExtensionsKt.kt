package gr.bribenor.com.clickdelivery.utils.extensions

import android.content.Intent
import android.os.Bundle
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState

fun BaseBindingFragment<*>.downloadFile(url: String, contentDescription: String, mimetype: String) {
    activity?.downloadFile(url, contentDescription, mimetype)
}

private fun BaseBindingFragment<*>.goBack() {
    activity?.onBackPressed()
}

private fun BaseBindingFragment<*>.goToRestaurantList() {
    // Does nothing when the fragment has no activity attached.
    val context = activity ?: return

    val bundle = Bundle(1)

    val intent = Intent(context, ExploreShopsActivity::class.java)

    intent.newTaskOrClearTask()
    // If an ExploreShopsActivity is already in the task, the activities above it are finished
    // instead of a second copy being stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtras(bundle)

    context.startActivity(intent)
}

private fun BaseBindingFragment<*>.goToAddressActivity(addressAction: AddressAction) {
    val context = activity ?: return
    context.startActivity(AddressActivity.getIntent(context, addressAction))
}

/**
 * JvmOverloads adds a Java overload without the flag, which then passes false.
 */
@JvmOverloads
fun BaseBindingFragment<*>.handleRestaurantBottomPanelMoreClick(restaurantBottomPanelMapModel: RestaurantAvailabilityState, isMapTutorialAvailable: Boolean = false) {
    // Closed and not-serving shops both lead back to the shop list. States without a chosen
    // address open the address screen, and only the empty-addresses state starts the add flow (in the
    // shop profile flow; the address screen's add action has no tutorial flag). Other states do nothing.
    when (restaurantBottomPanelMapModel) {
        is RestaurantAvailabilityState.ClosedState -> {
            goToRestaurantList()
        }
        is RestaurantAvailabilityState.EmptyAddressesState -> {
            goToAddressActivity(AddressAction.AddAction(showBackButton = true, navigateToExploreShops = false, shopProfileFlow = true))
        }
        is RestaurantAvailabilityState.NoAddressSelectedState, is RestaurantAvailabilityState.ClosedNoAddressSelectedState -> {
            goToAddressActivity(AddressAction.SelectAction())
        }
        is RestaurantAvailabilityState.NotServingState, is RestaurantAvailabilityState.ClosedNotServingState -> {
            goToRestaurantList()
        }
        else -> {}
    }
}
