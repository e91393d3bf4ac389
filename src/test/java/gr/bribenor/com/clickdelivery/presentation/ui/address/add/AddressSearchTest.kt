/*
 * Runs the address add presenter's done action for one typed query, over a fake address lookup
 * that answers with a given result. It records the lookup and the view navigation that follows.
 * Each test calls search once and compares the recorded order.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add

import address.Address
import address.Area
import android.app.Application
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Single
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.Resource

/** Adding an address by typing it: where the typed address leads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressSearchTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val calls = mutableListOf<String>()

    /**
     * Fresh fakes are built for each call, so nothing from another search is shared except calls.
     */
    private fun search(query: String, found: Resource<Address>) {
        val addresses = fake<AddressUseCase>("getAddressFromString" to { args ->
            calls += "lookup ${args[0]}"
            Single.just(found)
        })
        // The second argument of goToAddressMap is logged as it arrives, and the complete-address
        // test expects it to be false.
        val view = fake<AddressInputView>(
            "goToAddressMap" to { args -> calls += "map ${(args[0] as Address).street} ${args[1]}"; Unit },
            "goToAddressVerification" to { args -> calls += "verify ${(args[0] as Address).street}"; Unit },
            "showErrorDialog" to { _ -> calls += "error"; Unit },
            "showLoading" to { _ -> Unit },
            "dismissLoading" to { _ -> Unit },
        )
        AddressAddPresenter(AddressInteractorImpl(addresses), EventBus()).apply { attachView(view) }.onImeActionDone(query)
    }

    @Test
    fun aCompleteAddressGoesToTheMap() {
        val athens = Area(longitude = 23.73, latitude = 37.97, city = "Athens", name = "Syntagma", slug = "syntagma")

        // This address has a street, a number, a zip and an area with coordinates, and it goes
        // straight to the map.
        search("Ermou 12", Resource.Success(Address(street = "Ermou", streetNumber = "12", zip = "10563", area = athens)))

        assertEquals(listOf("lookup Ermou 12", "map Ermou false"), calls)
    }

    @Test
    fun anAddressWithoutNumberOrAreaGoesToVerification() {
        search("Ermou", Resource.Success(Address(street = "Ermou")))

        assertEquals(listOf("lookup Ermou", "verify Ermou"), calls)
    }

    @Test
    fun anAnswerWithoutAnAddressShowsTheError() {
        search("nowhere", Resource.Error("not found"))

        assertEquals(listOf("lookup nowhere", "error"), calls)
    }

    @Test
    fun anEmptyQueryLooksNothingUp() {
        // With an empty query the lookup is never called, so the Error given here never reaches
        // the presenter.
        search("", Resource.Error("unused"))

        assertEquals(emptyList<String>(), calls)
    }
}
