/*
 * Checks how RegionLandingPresenterImpl turns the city list into its two adapters: the region list
 * and the area autocomplete. The fake view captures each adapter when the presenter hands it over,
 * and the rows are flattened to strings so a single assertion covers grouping, filtering and
 * order.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter

import address.Area
import address.City
import android.app.Application
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingPresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingView
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The region landing lists: served areas only, grouped by city, a city with one served area shown as that area. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionLandingTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    /**
     * Areas with zero coordinates, a lower-cased name as the third text field and a served flag
     * that defaults to true.
     */
    private fun area(city: String, name: String, served: Boolean = true) = Area(0.0, 0.0, city, name, name.lowercase(), served)

    @Test
    fun onlyServedAreasAreListedAndALoneOneStandsForItsCity() {
        // Trace: Athens has two served areas, so it becomes a city row; Patra has only Centre, so
        // Centre stands alone; Volos has no served area and Larisa has none at all, so neither
        // appears.
        val cities = listOf(
            City("Athens", listOf(area("Athens", "Syntagma"), area("Athens", "Glyfada", served = false), area("Athens", "Kifisia"))),
            City("Patra", listOf(area("Patra", "Rio", served = false), area("Patra", "Centre"))),
            City("Volos", listOf(area("Volos", "Port", served = false))),
            City("Larisa"),
        )
        // Filled in by the view callbacks during fetchRegions; they stay null if the presenter
        // never builds them.
        var regions: RegionListAdapter? = null
        var search: AreaAutocompleteAdapter? = null
        val view = fake<RegionLandingView>(
            "onRegionListAdapterBuilded" to { args -> regions = args[0] as RegionListAdapter; Unit },
            "onAreaAutoCompleteAdapterBuilded" to { args -> search = args[0] as AreaAutocompleteAdapter; Unit },
            "showLoading" to { _ -> Unit },
            "dismissLoading" to { _ -> Unit },
        )
        val presenter = RegionLandingPresenterImpl(fake<AddressUseCase>("getCityList" to { _ -> Single.just(cities) }))
        presenter.attachView(view)

        presenter.fetchRegions()

        // A city row becomes its name followed by its child area names; an area row becomes its
        // name, marked " (child)" if flagged so.
        val rows = regions!!.items.map { row ->
            when (row) {
                is RegionListAdapter.CityItem -> row.name + row.items.map { it.region.name }
                is RegionListAdapter.AreaItem -> row.region.name + if (row.isChild) " (child)" else ""
                else -> row.toString()
            }
        }
        assertEquals(listOf("Athens[Syntagma, Kifisia]", "Centre"), rows)
        // The autocomplete lists every served area on its own, in city order, whatever the
        // grouping.
        assertEquals(listOf("Syntagma", "Kifisia", "Centre"), (0 until search!!.count).map { search!!.getArea(it).name })
    }
}
