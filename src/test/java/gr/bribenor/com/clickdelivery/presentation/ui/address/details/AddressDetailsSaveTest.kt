/*
 * Tests AddressDetailsPresenterImpl through a real AddressDetailsInteractorImpl over fake use
 * cases and a fake view. The fake updateAddress keeps the address it was given in sent, logs its
 * second argument and answers a copy with id 99, so a test can check both what was sent and what
 * the view was handed. The view fake logs phone updates, input errors and completed saves into
 * calls. Most tests call init and then clear calls, so only the continue step is compared.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details

import address.Address
import android.app.Application
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import country.code.CountryCode
import gr.bribenor.com.clickdelivery.data.model.AddressDetails
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.Resource

/** The address details screen: what it saves from the form, and what stops a save. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressDetailsSaveTest {

    /**
     * The assertions run straight after each presenter call, so the Rx work must already have
     * finished under this rule.
     */
    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val calls = mutableListOf<String>()
    private var sent: Address? = null
    /**
     * The only country code offered; findCurrentCountryCodeForPhone answers it only when its
     * second argument starts with "+30", otherwise null.
     */
    private val greece = CountryCode(isoCode = "GR", countryName = "Greece", countryCode = "+30", countryFlag = "gr")

    private fun presenter(loggedIn: Boolean = true): AddressDetailsPresenterImpl {
        val addresses = fake<AddressUseCase>("updateAddress" to { args ->
            sent = args[0] as Address
            // The second argument is logged as "save true" or "save false"; the tests show it
            // follows isUserLoggedIn.
            calls += "save ${args[1]}"
            // The id 99 lets a test tell the address handed back to the view apart from the one
            // that was sent.
            Single.just(Resource.Success(sent!!.copy(id = 99)))
        })
        val users = fake<UserUseCase>("isUserLoggedIn" to { _ -> loggedIn })
        val configuration = fake<ConfigurationUseCase>(
            "getCountryCodes" to { _ -> Single.just(Resource.Success(listOf(greece))) },
            "findCurrentCountryCodeForPhone" to { args -> greece.takeIf { (args[1] as String).startsWith("+30") } },
        )
        val view = fake<AddressDetailsView>(
            "initView" to { _ -> Unit },
            "updatePhoneNumberViews" to { args -> calls += "phone ${args[0]}"; Unit },
            "clearInputErrors" to { _ -> Unit },
            "showInputError" to { args -> calls += "error ${args[0]}"; Unit },
            "addressSaveCompleted" to { args -> calls += "saved ${(args[0] as Address).id}"; Unit },
            "showLoading" to { _ -> Unit },
            "dismissLoading" to { _ -> Unit },
        )
        // The view is attached before init, because init already pushes the phone to it.
        return AddressDetailsPresenterImpl(AddressDetailsInteractorImpl(addresses, users, configuration))
            .apply { attachView(view) }
    }

    @Test
    fun savingWritesTheFormOntoTheAddressAndHandsBackTheSavedOne() {
        val presenter = presenter()
        presenter.init(Address(id = 5, street = "Ermou", streetNumber = "12", phone = "2101234567"))
        calls.clear()

        // Trace: " 6912345678 " is trimmed and prefixed with "+30" to give "+306912345678", " 2 "
        // becomes floor "2", and the street "Ermou" comes from the address given to init, not from
        // the form.
        presenter.onContinueClicked(
            AddressDetails(" 6912345678 ", " 2 ", "Nikos", "Ring twice", phoneNumberFull = "+30", label = Address.AddressLabel.WORK)
        )

        assertEquals(listOf("save true", "saved 99"), calls)
        val address = sent!!
        assertEquals("Ermou", address.street)
        assertEquals("2", address.floor)
        assertEquals("Nikos", address.doorbellName)
        assertEquals("+306912345678", address.phone)
        assertEquals("Ring twice", address.details)
        assertEquals(Address.AddressLabel.WORK, address.label)
    }

    @Test
    fun aGuestsAddressIsSentWithoutTheSaveFlag() {
        val presenter = presenter(loggedIn = false)
        presenter.init(Address(id = 6))
        calls.clear()

        // With loggedIn false the same save goes out with "save false", and the view still gets
        // the address with id 99.
        presenter.onContinueClicked(AddressDetails("6912345678", null, null, null, label = null))

        assertEquals(listOf("save false", "saved 99"), calls)
    }

    @Test
    fun aBlankPhoneShowsThePhoneErrorAndSavesNothing() {
        val presenter = presenter()
        presenter.init(Address(id = 7))
        calls.clear()

        // A phone made only of spaces counts as blank: the view gets the PHONE error and
        // updateAddress is never reached, so sent stays null.
        presenter.onContinueClicked(AddressDetails("   ", "2", "Nikos", null, label = null))

        assertEquals(listOf("error PHONE"), calls)
        assertNull(sent)
    }

    @Test
    fun theStoredPhoneIsShownAsCountryCodeAndLocalNumber() {
        // "+302101234567" is split into the +30 code, the gr flag and the local 2101234567; calls
        // is not cleared, so this is all that init reports.
        presenter().init(Address(id = 8, phone = "+302101234567"))

        assertEquals(listOf("phone ViewPhoneNumber(phoneNumber=2101234567, countryCode=+30, flag=gr)"), calls)
    }
}
