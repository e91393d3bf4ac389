/*
 * Builds the region landing screen's two lists from one city fetch: an expandable list of cities
 * and their areas, and an autocomplete list of areas. Both lists hold only served areas. There is
 * no interactor, so a DetachableImpl fills that slot and requests go straight to the address use
 * case.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing

import app.lifecycle.Detachable
import app.lifecycle.DetachableImpl
import com.bribenor.domain.usecase.address.AddressUseCase
import address.Area
import address.City
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.AreaAutocompleteAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.RegionListAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.ExpandableItemAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class RegionLandingPresenterImpl(
    private val addressUseCase: AddressUseCase
) : BasePresenterImpl<RegionLandingView, Detachable>(DetachableImpl()),
    RegionLandingPresenter {

    /**
     * Flattens every city's areas into one list and keeps only the served ones, so the
     * autocomplete offers served areas from all cities together.
     */
    private fun mapAreasToAdapter(cities: MutableList<City>): AreaAutocompleteAdapter {
        val areas = ArrayList<Area>(
            cities
                .filter { it.areas.isNotEmpty() }
                .flatMap { it.areas }
                .filter { it.isServed }
        )
        return AreaAutocompleteAdapter(areas)
    }

    private fun mapCitiesToAdapter(cities: MutableList<City>): RegionListAdapter {
        val items = ArrayList<ExpandableItemAdapter.ExpandableItem>()
        cities
            .filter { it.areas.isNotEmpty() }
            .forEach { city ->
                val subItems = ArrayList<RegionListAdapter.AreaItem>()
                city.areas
                    .filter { it.isServed }
                    .forEach { area -> subItems.add(RegionListAdapter.AreaItem(area)) }
                // A city with exactly one served area shows that area at the top level, marked as
                // not a child. For example, areas a (served) and b (not served) give a lone item
                // a. Any other count, zero included, makes a city group.
                if (subItems.size == 1) {
                    items.add(subItems[0])
                    subItems[0].setIsChild(false)
                } else {
                    items.add(RegionListAdapter.CityItem(city.name, subItems))
                }
            }
        // Removes city groups that ended up empty. A city whose areas are all unserved gets an
        // empty CityItem above and is dropped here, while cities with two or more served areas
        // stay as groups.
        return RegionListAdapter(items.filter { it !is RegionListAdapter.CityItem || !it.items.isNullOrEmpty() })
    }

    override fun fetchRegions() {
        // The loading dialog covers the request and is dismissed on success or failure. A failure
        // is only logged, and no adapter is delivered.
        addressUseCase.getCityList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { Logger.logError(it) },
                onSuccess = { response ->
                    view?.onRegionListAdapterBuilded(mapCitiesToAdapter(response.toMutableList()))
                    view?.onAreaAutoCompleteAdapterBuilded(mapAreasToAdapter(response.toMutableList()))
                }
            )
            .addTo(compositeDisposable)
    }
}
