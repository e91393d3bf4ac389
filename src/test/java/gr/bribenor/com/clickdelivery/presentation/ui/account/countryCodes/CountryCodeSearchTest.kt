/*
 * Runs the real country-codes presenter and interactor over a ConfigurationUseCaseImpl whose three
 * dependencies are bare fakes, so a call to any of them would throw. The search must therefore
 * work only on the list handed to init. Each showCountryCodeList call appends that list's iso
 * codes to shown, so the first entry is the initial list from the @Before step and each later
 * entry is one search.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes

import android.app.Application
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.configuration.ConfigurationUseCaseImpl
import country.code.CountryCode
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The country-code picker: it lists the codes it is given, and the search narrows them by name or calling code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryCodeSearchTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val greece = CountryCode("GR", "Greece", "+30", true, "")
    private val cyprus = CountryCode("CY", "Cyprus", "+357", false, "")
    private val germany = CountryCode("DE", "Germany", "+49", false, "")

    /**
     * One entry per showCountryCodeList call, holding iso codes in display order.
     */
    private val shown = mutableListOf<List<String>>()
    private val view = object : CountryCodesDrawerView {
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showCancelableLoading() {}
        override fun showCountryCodeList(countryCodeList: List<CountryCode>) {
            shown += countryCodeList.map { it.isoCode }
        }
    }

    private val presenter = CountryCodesPresenter(
        CountryCodesInteractorImpl(ConfigurationUseCaseImpl(fake(), fake(), fake(), CacheStore))
    )

    @Before
    fun open() {
        presenter.attachView(view)
        presenter.init(listOf(greece, cyprus, germany))
    }

    @Test
    fun searchingByNameNarrowsTheList() {
        // The lowercase query matches Cyprus, so matching ignores case.
        presenter.filterCountryCodesList("cyp")

        assertEquals(listOf(listOf("GR", "CY", "DE"), listOf("CY")), shown)
    }

    @Test
    fun searchMatchesTheCallingCodeAndABlankQueryShowsAll() {
        presenter.filterCountryCodesList("+49")
        // A whitespace-only query counts as blank and restores all three codes in their original
        // order.
        presenter.filterCountryCodesList("  ")

        // shown[0] is the list from init, so indexes 1 and 2 are the two searches.
        assertEquals(listOf("DE"), shown[1])
        assertEquals(listOf("GR", "CY", "DE"), shown[2])
    }
}
