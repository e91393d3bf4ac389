/*
 * Tests AddressVerificationPresenterImpl on a typed address: checking the form's fields, matching
 * the chosen area within a city, and choosing the point to save. The fake use case logs each area
 * fetch and address lookup, and the fake view logs field errors and area updates into calls and
 * keeps the completed address in saved. presenter() attaches the view and calls init with id 4
 * before a test begins.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

import address.Address
import address.Area
import android.app.Application
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.data.model.AreaType
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import gr.bribenor.com.clickdelivery.data.model.Address as Form

/** Verifying a typed address: the form's checks, the area picked by city, and the saved point. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressVerificationTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val calls = mutableListOf<String>()
    private var saved: Address? = null
    /**
     * Two Athens areas; getAreaList answers them with kifisia first.
     */
    private val syntagma = Area(23.73, 37.97, "Athens", "Syntagma", "syntagma")
    private val kifisia = Area(23.81, 38.07, "Athens", "Kifisia", "kifisia")

    /**
     * prediction is the only address the lookup answers, and the lookup answers none when it is
     * null.
     */
    private fun presenter(prediction: Address?): AddressVerificationPresenterImpl {
        val addresses = fake<AddressUseCase>(
            "getAreaList" to { args -> calls += "areas ${args[0]}"; Single.just(listOf(kifisia, syntagma)) },
            "getPredictionsList" to { args -> calls += "lookup ${args[0]}"; Single.just(listOfNotNull(prediction)) },
        )
        val view = fake<AddressVerificationView>(
            "initView" to { _ -> Unit },
            "clearFieldErrors" to { _ -> Unit },
            "showFieldError" to { args -> calls += "error ${args[0]!!::class.simpleName}"; Unit },
            "updateArea" to { args -> calls += "area ${args[0]}"; Unit },
            "addressSaveCompleted" to { args -> saved = args[0] as Address; Unit },
        )
        return AddressVerificationPresenterImpl(AddressVerificationInteractorImpl(addresses)).apply {
            attachView(view)
            init(Address(id = 4))
        }
    }

    /**
     * Fields in the order the assertions read them: city, area, street, number, zip, label.
     */
    private val form = Form("Athens", "Syntagma", "Ermou", "12", "10563", Address.AddressLabel.HOME)

    @Test
    fun anAddressInThePickedAreaIsSavedAtItsOwnPoint() {
        val presenter = presenter(Address(latitude = 37.975, longitude = 23.735, area = syntagma))
        // "SYNTAGMA" still matches the area Syntagma, as the logged "area Syntagma" shows, so the
        // match ignores case.
        presenter.onRegionSelect(AreaType.TYPE_AREA, "Athens", "SYNTAGMA")

        presenter.onConfirmClicked(form)

        // The lookup text is built as "street number, area zip": "Ermou 12, Syntagma 10563".
        assertEquals(listOf("areas Athens", "area Syntagma", "lookup Ermou 12, Syntagma 10563"), calls)
        val address = saved!!
        assertEquals(4L, address.id)
        assertEquals(listOf("Ermou", "12", "10563"), listOf(address.street, address.streetNumber, address.zip))
        assertEquals(syntagma, address.area)
        assertEquals(Address.AddressLabel.HOME, address.label)
        // The lookup's area is the chosen Syntagma, so its own latitude 37.975 is kept rather than
        // the area's 37.97.
        assertEquals(37.975, address.latitude, 0.0)
    }

    @Test
    fun aLookupOutsideThePickedAreaKeepsTheAreasPoint() {
        // The lookup lands in Kifisia, while the chosen area is Syntagma.
        val presenter = presenter(Address(latitude = 38.5, longitude = 22.0, area = kifisia))
        presenter.onRegionSelect(AreaType.TYPE_AREA, "Athens", "Syntagma")

        presenter.onConfirmClicked(form)

        // The saved point falls back to Syntagma's own 37.97/23.73.
        assertEquals(37.97, saved!!.latitude, 0.0)
        assertEquals(23.73, saved!!.longitude, 0.0)
    }

    @Test
    fun anEmptyFormShowsEveryFieldErrorAndLooksNothingUp() {
        // A street made of a single space counts as empty, so all five errors are shown, in this
        // order, and neither areas nor a lookup are requested.
        presenter(null).onConfirmClicked(Form(null, null, " ", null, null, null))

        assertEquals(
            listOf("error AreaRequiredDialog", "error AreaFieldError", "error StreetFieldError", "error NumberFieldError", "error ZipFieldError"),
            calls,
        )
        assertEquals(null, saved)
    }

    @Test
    fun anAreaTheCityDoesNotHaveIsAFieldError() {
        presenter(null).onRegionSelect(AreaType.TYPE_AREA, "Athens", "Glyfada")

        // Glyfada is not in the list returned for Athens, so the fetch is followed by an area
        // field error.
        assertEquals(listOf("areas Athens", "error AreaFieldError"), calls)
    }
}
