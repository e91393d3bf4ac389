/*
 * Options block for navigate that sets launchSingleTop from the event, so true reuses a matching
 * top destination.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.navigation.NavOptionsBuilder

class NavigateSingleTopAction(
    private val event: AddressViewModel.UiEvent.Navigation,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = event.singleTop
    }
}
