/*
 * Tests the Compose address details view model and screen against fake configuration, address and
 * user use cases. viewModel seeds the saved state with an address serialised by Gson: id 7 on
 * Ermou, floor 2, with the given phone. The fake saveAddress logs the phone, the floor and its
 * second argument to saved, so the save tests can check what Continue stored. The toolbar test
 * reproduces the form's scroll on a column of its own instead of the full screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import address.Address
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import com.google.gson.Gson
import country.code.CountryCode
import gr.bribenor.com.clickdelivery.compose.composable.EdgePosition
import gr.bribenor.com.clickdelivery.compose.composable.extension.calculateAlphaStateBasedOnScroll
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import preferences.PreferenceStorage
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Screens
import java.time.Duration

/** The Compose address details form: that it opens, the phone it fills from the saved one, and what Continue saves or stops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressDetailsComposeTest {

    private val greece = CountryCode(isoCode = "GR", countryName = "Greece", countryCode = "+30", countryFlag = "gr")
    private val saved = mutableListOf<String>()

    private fun viewModel(phone: String): AddressDetailsViewModel {
        // findCurrentCountryCodeForPhone answers Greece only when its second argument starts with
        // +30, and null otherwise. This is what lets the saved phone split into a prefix and a
        // local number.
        val configuration = fake<ConfigurationUseCase>(
            // Suspend functions that answer a Result carry a mangled name and hand back the bare value.
            "getCountryCodesSuspend-IoAF18A" to { _ -> listOf(greece) },
            "findCurrentCountryCodeForPhone" to { args -> greece.takeIf { (args[1] as String).startsWith("+30") } },
        )
        val addresses = fake<AddressUseCase>("saveAddress-0E7RQCE" to { args ->
            val address = args[0] as Address
            saved += "${address.phone} ${address.floor} ${args[1]}"
            address
        })
        val users = fake<UserUseCase>("isUserLoggedIn" to { _ -> true })
        val json = Gson().toJson(Address(id = 7, street = "Ermou", floor = "2", phone = phone))
        // showEditPin set to true is what the first test relies on to find the Edit pin pill on
        // the form.
        return AddressDetailsViewModel(configuration, addresses, users, EventBus(), SavedStateHandle(mapOf("screenName" to "address_details", "addressJson" to json, "showEditPin" to true)))
    }

    @Test
    fun theFormOpensWithItsEditPinPill() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // PreferenceStorage is initialised with this activity before the screen is composed.
        PreferenceStorage.init(activity)
        activity.setContent { AddressDetailScreen(viewModel = viewModel("+306912345678")) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNotNull(Screens.composeNode(activity.window.decorView, "Edit pin"))
    }

    @Test
    fun theToolbarShowsOnceTheFormIsScrolledPastItsThreshold() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val scroll = ScrollState(0)
        var toolbar: EdgePosition? = null
        // The form's scroll drives the toolbar as the screen's does, at its 0.4 threshold.
        activity.setContent {
            // A 100 dp viewport over 1000 dp of content gives a scroll range that the later delta
            // can cross.
            Column(Modifier.height(100.dp).verticalScroll(scroll)) { Spacer(Modifier.height(1000.dp)) }
            toolbar = calculateAlphaStateBasedOnScroll(scroll, 0.4f)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(EdgePosition.Start, toolbar)

        // The delta far exceeds the range, and ScrollState clamps it to its maximum, well past the
        // threshold.
        scroll.dispatchRawDelta(10_000f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(EdgePosition.End, toolbar)
    }

    @Test
    fun theSavedPhoneIsSplitIntoCountryPrefixAndLocalNumber() {
        val viewModel = viewModel("+306912345678")

        // +306912345678 splits into +30 and the remaining ten digits.
        assertEquals("+30", viewModel.form.countryCodePrefix.value)
        assertEquals("6912345678", viewModel.form.phoneNumber.value)
    }

    @Test
    fun continueSavesTheAddressWithThePrefixedPhone() {
        val viewModel = viewModel("+306912345678")
        viewModel.processIntent(FloorChanged("3"))

        // The saved phone is the prefix joined back to the local number, floor 3 replaces 2, and
        // true is the second argument saveAddress received.
        viewModel.processIntent(ContinueClicked.INSTANCE)

        assertEquals(listOf("+306912345678 3 true"), saved)
    }

    @Test
    fun continueWithoutAPhoneShowsTheFieldErrorAndSavesNothing() {
        val viewModel = viewModel("")

        // An empty phone fails validation, so saveAddress is never called.
        viewModel.processIntent(ContinueClicked.INSTANCE)

        assertTrue(viewModel.uiState.value.formErrors.phoneNumberError)
        assertEquals(emptyList<String>(), saved)
    }
}
