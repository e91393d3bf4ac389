/*
 * Builds the list rows for a searchable filter screen and keeps the selection of one Filter in
 * step with the view. setup stores the Filter, and the other handlers do nothing to the data until
 * it has been called. Each user action changes the Filter's selectedValues, then rebuilds the rows
 * through getViewModels and sends them to the view together with a flag saying whether anything is
 * selected. The rows come from the filter's values, narrowed by an optional search term. A remote
 * config flag chooses between a flat checkbox list and one cuisine grid.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search

import app.lifecycle.DetachableImpl
import com.bribenor.domain.extensions.removeDiacriticalMarks
import filter.Filter
import filter.FilterValue
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.RestaurantFilterAdapter.FilterItem
import gr.bribenor.com.clickdelivery.utils.AppUtils
import java.util.Locale

class SearchFilterPresenter(private val remoteConfigManager: RemoteConfigFlags) : BasePresenterImpl<FilterSearchView, DetachableImpl>(DetachableImpl()),
    FilterSearchPresenter {

    /**
     * Turns each value into a checkbox row that is marked selected when the filter's
     * selectedValues holds its value, with the key set to an empty string when there is no filter.
     * A null list gives an empty list.
     */
    private fun createCheckboxFilters(values: List<FilterValue>?): List<FilterItem.CheckboxIllustration> {
        val items = mutableListOf<FilterItem.CheckboxIllustration>()
        values?.map { value ->
            val filterKey = filter?.key ?: ""
            var selected = false
            filter?.let { filter ->
                filter.selectedValues?.let { filterValues ->
                    filterValues.contains(value.value)
                        .takeIf { it }
                        ?.let { selected = true }
                }
            }
            FilterItem.CheckboxIllustration(filterKey, value, selected)
        }?.let { items.addAll(it) }

        return items
    }

    /**
     * Only values that have a large image go into the grid; the others are dropped.
     */
    private fun createCuisineFilters(values: List<FilterValue>?): FilterItem.Cuisine {
        val items = mutableListOf<FilterItem>()
        values?.map { value ->
            if (value.largeImage != null) {
                val filterKey = filter?.key ?: ""
                var selected = false
                filter?.let { filter ->
                    filter.selectedValues?.let { filterValues ->
                        selected = filterValues.contains(value.value)
                    }
                }
                items.add(FilterItem.Checkbox(filterKey, value, selected))
            }
        }

        // Pad the last row with empty items so every row holds maxCuisinesPerRow items
        val missing = items.size % maxCuisinesPerRow
        // For example, 6 image values give missing = 2, so two blank SeeAll items are added to
        // make 8. Exactly 8 values add nothing.
        if (missing > 0) repeat(maxCuisinesPerRow - missing) { items.add(FilterItem.SeeAll("", 0)) }
        val filterKey = filter?.key ?: ""
        return FilterItem.Cuisine(filterKey, items)
    }

    private val maxCuisinesPerRow = 4
    private var filter: Filter? = null

    override fun applyClicked() {
        filter?.let {
            view?.applyFilter(it)
        }
    }

    /**
     * The rows are rebuilt from the whole filter each time, so a search does not change the
     * selection.
     */
    override fun onSearchWithTerm(query: String) {
        view?.updateView(getViewModels(query), hasSelectedFilters())
    }

    override fun resetClicked() {
        // The rows are rebuilt with no search term, so reset also clears any narrowing the view
        // was showing.
        filter?.reset()

        view?.updateView(
            getViewModels(),
            hasSelectedFilters()
        )
    }

    override fun saveFilters() {
        filter?.let { filter ->
            view?.saveFilterToBottomSheet(filter)
        }
    }

    override fun setup(filter: Filter) {
        this.filter = filter
        view?.updateView(getViewModels(), hasSelectedFilters())
    }

    /**
     * The value is added to selectedValues if missing and removed if present, which changes the
     * Filter itself. The search term is passed back in so the view keeps the same narrowed rows,
     * and the toggled value goes along with them.
     */
    override fun valueSelected(filterKey: String, value: String, searchTerm: String?) {
        filter?.run {
            val selectedValues = this.selectedValues
            if (selectedValues?.contains(value) == true) {
                selectedValues.remove(value)
            } else {
                selectedValues?.add(value)
            }
        }
        view?.updateView(
            getViewModels(searchTerm),
            hasSelectedFilters(),
            value
        )
    }

    private fun getViewModels(searchTerm: String? = null): List<FilterItem> {
        val items = mutableListOf<FilterItem>()
        // A null or empty term falls through to the full value list. Otherwise the term and each
        // value name have their diacritics removed, are lowercased and are transliterated, and
        // then a substring match is done. That lets a term typed in another script or without
        // accents still match.
        val values = searchTerm?.takeIf { it.isNotEmpty() }?.let { term ->
            val transliteratedSearch = AppUtils.transliterate(
                term.removeDiacriticalMarks().lowercase(Locale.getDefault())
            )
            filter?.values?.filter { value ->
                AppUtils.transliterate(
                    value.name.removeDiacriticalMarks().lowercase(Locale.getDefault())
                ).contains(transliteratedSearch)
            }
        } ?: filter?.values

        // Only CONTROL gives one checkbox row per value. Any other layout gives a single Cuisine
        // item that holds the whole padded grid.
        if (remoteConfigManager.getShopListFilterDrawerLayout() == RemoteConfigFlags.ShopListFilterDrawerLayout.CONTROL) {
            items.addAll(createCheckboxFilters(values))
        } else {
            items.add(createCuisineFilters(values))
        }
        return items
    }

    private fun hasSelectedFilters(): Boolean {
        // Returns false when there is no filter or no selected list.
        return filter?.selectedValues?.isNotEmpty() ?: false
    }
}
