/*
 * Checks that confirming a moved pin saves the address at its new point, and that the cart's
 * selected address and the session address change only when the edited address is the selected
 * one. Each test builds the view model through viewModel(), whose fakes append one line to calls
 * for each save, cart update and session update, so the assertions compare the exact order of
 * those effects. The edited address, id 5 at 37.9/23.7, reaches the view model as JSON in its
 * saved state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin

import address.Address
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import com.google.gson.Gson
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Moving an address's pin: the point saved, and the session address kept in step when it is the selected one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditPinTest {

    /**
     * Effects in call order; JUnit makes a new test instance for each test method, so this list
     * starts empty in every test.
     */
    private val calls = mutableListOf<String>()

    /**
     * selectedId is the id the fake cart reports as selected; 5 matches the edited address, and
     * any other id does not.
     */
    private fun viewModel(selectedId: Long): EditPinViewModel {
        val addresses = fake<AddressUseCase>(
            // A suspend function answering a Result carries a mangled name and hands back the bare value.
            "saveAddress-0E7RQCE" to { args -> val a = args[0] as Address; calls += "save ${a.id} ${a.latitude} ${a.longitude}"; a },
            "updateSessionAddress" to { args -> calls += "session ${(args[0] as Address).id}"; Unit },
        )
        val cart = fake<CartUseCase>(
            "selectedAddress" to { _ -> Address(id = selectedId) },
            "setSelectedAddress" to { args -> calls += "cart ${(args[0] as Address).id}"; Unit },
        )
        val users = fake<UserUseCase>("isUserLoggedIn" to { _ -> true })
        // The address the view model reads back from "addressJson".
        val json = Gson().toJson(Address(id = 5, latitude = 37.9, longitude = 23.7))
        return EditPinViewModel(addresses, users, cart, EventBus(), SavedStateHandle(mapOf("screenName" to "address_map_verification", "addressJson" to json)))
    }

    @Test
    fun confirmingSavesThePinsNewPointAndUpdatesTheSelectedAddress() {
        val viewModel = viewModel(selectedId = 5)
        // The pin moves from 37.9/23.7 to 38.0/23.8 before confirming, so the save must carry the
        // new point.
        viewModel.processIntent(PositionChanged(GeoPoint(38.0, 23.8)))

        viewModel.processIntent(PinConfirmClicked.INSTANCE)

        // Order matters: save first, then the cart's selected address, then the session address.
        assertEquals(listOf("save 5 38.0 23.8", "cart 5", "session 5"), calls)
    }

    @Test
    fun anotherAddressLeavesTheSessionAlone() {
        // No PositionChanged is sent here, so the point saved is still the one from the JSON, and
        // id 9 being selected leaves out the cart and session lines.
        viewModel(selectedId = 9).processIntent(PinConfirmClicked.INSTANCE)

        assertEquals(listOf("save 5 37.9 23.7"), calls)
    }
}
