/*
 * Checks that on the Compose verification form, choosing a new city clears the area left over from
 * the earlier address. The address starts in Athens with area Syntagma and reaches the view model
 * as JSON under "addressJson".
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import address.Address
import address.Area
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Compose verification form: what picking a city does to the area picked before. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressVerificationComposeTest {

    @Test
    fun pickingAnotherCityEmptiesTheAreaOfTheOldOne() {
        val json = Gson().toJson(Address(street = "Ermou", area = Area(23.73, 37.97, "Athens", "Syntagma", "syntagma")))
        val viewModel = AddressVerificationViewModel(fake(), SavedStateHandle(mapOf("screenName" to "address_verification", "addressJson" to json)))

        viewModel.processIntent(RegionSelected(RegionType.CITY, "Thessaloniki"))

        // After Thessaloniki is chosen, the city holds the new name and the area is the empty
        // string rather than the old "Syntagma".
        assertEquals(listOf("Thessaloniki", ""), listOf(viewModel.form.city.value, viewModel.form.area.value))
    }
}
