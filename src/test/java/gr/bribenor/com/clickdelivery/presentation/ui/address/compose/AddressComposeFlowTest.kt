package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.AddressTrackingDelegate

/** The Compose address flow: the first screen each action opens, and the session address a pick sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressComposeFlowTest {

    private val calls = mutableListOf<String>()

    private fun viewModel(action: AddressAction, loggedIn: Boolean = true): AddressViewModel {
        val cart = fake<CartUseCase>(
            "getViewingShop" to { _ -> null },
            "selectedAddress" to { _ -> null },
            "setSelectedAddress" to { args -> calls += "session ${(args[0] as Address).id} ${args[1]}"; Unit },
            "setViewingShopServing" to { args -> calls += "serving ${args[0]}"; Unit },
        )
        val users = fake<UserUseCase>("isUserLoggedIn" to { _ -> loggedIn })
        return AddressViewModel(fake(), users, cart, AddressTrackingDelegate(EventBus()), SavedStateHandle(mapOf("action" to action)))
    }

    @Test
    fun eachActionOpensItsFirstScreen() {
        assertEquals(NavArg.Address.List(5), viewModel(AddressAction.SelectAction(shopId = 5)).uiState.value.initialNavigation)
        assertEquals(NavArg.Address.Add(showBackButton = true), viewModel(AddressAction.SelectAction(), loggedIn = false).uiState.value.initialNavigation)
        assertEquals(NavArg.Address.List(), viewModel(AddressAction.CloseAction).uiState.value.initialNavigation)
        assertEquals(null, viewModel(AddressAction.EditAction(null, showEditPin = false)).uiState.value.initialNavigation)
    }

    @Test
    fun pickingAnAddressMakesItTheSessionAddress() {
        viewModel(AddressAction.SelectAction(shopId = 5)).processIntent(AddressSelected(Address(id = 13, isServed = true)))

        assertEquals(listOf("session 13 true", "serving false"), calls)
    }

    @Test
    fun confirmingInTheListFlowOnlyRefreshesTheList() {
        viewModel(AddressAction.CloseAction).processIntent(AddressConfirmed(Address(id = 14)))

        assertEquals(emptyList<String>(), calls)
    }
}
