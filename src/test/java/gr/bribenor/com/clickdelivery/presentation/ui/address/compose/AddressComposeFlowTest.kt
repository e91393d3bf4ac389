/*
 * Checks the Compose address view model built from a saved action, and the map container rendered
 * in a bare activity. viewModel wires fake cart and user use cases that log session address and
 * serving flag changes to calls. It passes loggedIn to isUserLoggedIn and puts the action under
 * the action key of the saved state. The map test installs ShadowMapsModule, so camera updates can
 * be built with no Play services on the host.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import com.google.android.gms.maps.model.LatLng
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.presentation.composable.MapContainer
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.AddressTrackingDelegate
import java.time.Duration

/** The Compose address flow: the first screen each action opens, the session address a pick sets, and its map opening. */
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
        // The first argument is a fake with no answers set, and the action is read back from the
        // saved state.
        return AddressViewModel(fake(), users, cart, AddressTrackingDelegate(EventBus()), SavedStateHandle(mapOf("action" to action)))
    }

    @Test
    fun eachActionOpensItsFirstScreen() {
        // A shop id opens the list for that shop, and a guest selecting opens Add with a back
        // button. CloseAction opens the plain list, and EditAction sets no first screen.
        assertEquals(NavArg.Address.List(5), viewModel(AddressAction.SelectAction(shopId = 5)).uiState.value.initialNavigation)
        assertEquals(NavArg.Address.Add(showBackButton = true), viewModel(AddressAction.SelectAction(), loggedIn = false).uiState.value.initialNavigation)
        assertEquals(NavArg.Address.List(), viewModel(AddressAction.CloseAction).uiState.value.initialNavigation)
        assertEquals(null, viewModel(AddressAction.EditAction(null, showEditPin = false)).uiState.value.initialNavigation)
    }

    @Test
    fun pickingAnAddressMakesItTheSessionAddress() {
        // Only cart calls are logged here: the session address set with true, then the serving
        // flag set false.
        viewModel(AddressAction.SelectAction(shopId = 5)).processIntent(AddressSelected(Address(id = 13, isServed = true)))

        assertEquals(listOf("session 13 true", "serving false"), calls)
    }

    @Test
    fun confirmingInTheListFlowOnlyRefreshesTheList() {
        // Confirming in the list flow makes no cart call at all.
        viewModel(AddressAction.CloseAction).processIntent(AddressConfirmed(Address(id = 14)))

        assertEquals(emptyList<String>(), calls)
    }

    @Test
    @Config(shadows = [ShadowMapsModule::class], instrumentedPackages = ["com.google.android.gms.maps"])
    fun theMapOpensAtItsPlace() {
        // The map's camera effect fails on the main thread, outside the test's call
        var crash: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Exceptions thrown by main-looper work land in crash instead of ending the run, and the
        // old handler is restored before the assert.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MapContainer(MapConfig(location = LatLng(37.97, 23.74), zoom = 16f)) }
        // Idling the main looper for a second runs the composition and the camera work it posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.currentThread().uncaughtExceptionHandler = handler

        assertEquals(null, crash)
    }
}
