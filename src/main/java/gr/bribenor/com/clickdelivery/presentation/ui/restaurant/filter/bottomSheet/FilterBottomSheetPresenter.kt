/*
 * Presenter for the restaurant filter bottom sheet. It keeps a working list of filters and turns
 * it into flat adapter rows, which it pushes to the view after every change. setup must run first,
 * because it stores a snapshot of the selections. onDismiss compares against that snapshot and
 * hands the filters back through applyFilters only if something changed. Selections change in two
 * ways: taps arrive through valueSelected, and results from the search screen replace a whole
 * filter by key.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import app.lifecycle.DetachableImpl
import filter.Filter
import filter.FilterType
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.RestaurantFilterAdapter.FilterItem
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.RestaurantFilterAdapter.FilterItem.Checkbox
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.RestaurantFilterAdapter.FilterItem.Cuisine
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.RestaurantFilterAdapter.FilterItem.Header
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.RestaurantFilterAdapter.FilterItem.Radio
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.RestaurantFilterAdapter.FilterItem.SeeAll

class FilterBottomSheetPresenter : BasePresenterImpl<FiltersView, DetachableImpl>(DetachableImpl()), FiltersBottomSheetPresenter {

    private var filters: MutableList<Filter> = mutableListOf()
    private var initialFilters: List<Filter> = listOf()
    private var maxCuisinesPerRow = 4

    /**
     * Each filter yields a Header. A CHECKBOX filter with more than one value that has a
     * largeImage becomes a single Cuisine grid; any other CHECKBOX filter lists every value as a
     * Checkbox. RADIO lists every value as a Radio, and other types produce only the header.
     */
    private fun getViewModels(): List<FilterItem> {
        return mutableListOf<FilterItem>().apply {
            filters.forEach {
                add(Header(it.name))
                when (it.type) {
                    FilterType.CHECKBOX -> {
                        val filterValues = it.values.filter { it.largeImage != null }
                        if (filterValues.size > 1) {
                            val list: MutableList<FilterItem> = mutableListOf()
                            // Only the first seven imaged values go into the grid; the rest are
                            // reached through SeeAll.
                            list.addAll(
                                filterValues
                                .take(7)
                                .map {value ->
                                    Checkbox(it.key, value, it.selectedValues.contains(value.value))
                                }
                            )
                            // The check uses it.values, so values without an image also cause a
                            // SeeAll. Its number is the selections not shown as ticked: with 3
                            // selected, of which 1 is a visible Checkbox, it shows 2.
                            if (it.values.size > list.size) {
                                list.add(SeeAll(it.key, it.selectedValues.size - list.count { it is Checkbox && it.selected }))
                            }

                            // Pad the last row with empty placeholders
                            val itemsInLastRow = list.size % maxCuisinesPerRow
                            // maxCuisinesPerRow must be positive, because the % above throws on
                            // zero. Example with 4 per row: 5 checkboxes leave 1 in the last row,
                            // so 3 blank SeeAll("", 0) cells are added; 8 items leave 0 and add
                            // none.
                            if (itemsInLastRow > 0) {
                                val remainingItemsCount = (maxCuisinesPerRow-itemsInLastRow)
                                repeat(remainingItemsCount) {
                                    list.add(SeeAll("", 0))
                                }
                            }

                            val cuisineItem = Cuisine(it.key, list)
                            add(cuisineItem)
                        } else {
                            it.values.forEach { value ->
                                add(Checkbox(it.key, value, it.selectedValues.contains(value.value)))
                            }
                        }
                    }
                    FilterType.RADIO -> it.values.forEach { value ->
                        add(Radio(it.key, value, it.selectedValues.contains(value.value)))

                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    /**
     * Relies on Filter.getSelectedFilterValues; drives whether the view shows a reset option.
     */
    private fun hasSelectedFilters(): Boolean {
        return filters.any { it.getSelectedFilterValues().isNotEmpty() }
    }

    /**
     * The key must already be present: indexOfFirst gives -1 otherwise, and the assignment throws.
     * Replacing in place keeps positions aligned with initialFilters for onDismiss.
     */
    private fun updateFilter(filter: Filter){
        filters[filters.indexOfFirst { it.key == filter.key}] = filter
    }

    override fun applyFilterFromSearch(filter: Filter) {
        updateFilter(filter)
        view?.dismissBottomSheet()
    }

    /**
     * Compares by Filter equality, index by index, so both lists must keep the same length and
     * order. applyFilters is sent at most once, on the first difference found.
     */
    override fun onDismiss() {
        for ((index, filter) in filters.withIndex()) {
            if (filter != initialFilters[index]) {
                view?.applyFilters(filters)
                break
            }
        }
    }

    /**
     * Resets each Filter object in place, so the caller's objects change too, then redraws.
     */
    override fun resetClicked() {
        filters.forEach {
            it.reset()
        }
        view?.updateView(getViewModels(), hasSelectedFilters())
    }

    override fun setup(filters: List<Filter>, maxCuisinesPerRow: Int) {
        // Only the list is copied. Selections are edited inside the same Filter objects the
        // caller passed in.
        this.filters = filters.toMutableList()
        // A deep enough snapshot: new Filter objects with their own selectedValues and values
        // lists, so in-place edits from valueSelected or resetClicked do not alter it.
        this.initialFilters = filters.map {
            Filter(it.key, it.name, it.image, it.selectedValues.toMutableList(), it.type, it.values.toList())
        }
        this.maxCuisinesPerRow = maxCuisinesPerRow
        view?.updateView(getViewModels(), hasSelectedFilters())
    }

    override fun updateFilterFromSearch(filter: Filter){
        updateFilter(filter)
        view?.updateView(getViewModels(), hasSelectedFilters())
    }

    /**
     * The "see_all" marker opens the search screen for that filter instead of changing selections.
     * RADIO replaces the selection with the one value, while other types toggle it. An unknown key
     * changes nothing, but the view is still redrawn.
     */
    override fun valueSelected(filterKey: String, value: String) {
        if (value == "see_all") {
            filters.firstOrNull { it.key == filterKey }?.let {
                view?.openSearch(it)
            }
        } else {
            filters.firstOrNull { it.key == filterKey }?.also {
                if (it.type == FilterType.RADIO) {
                    it.selectedValues.clear()
                    it.selectedValues.add(value)
                } else {
                    if (it.selectedValues.contains(value)) {
                        it.selectedValues.remove(value)
                    } else {
                        it.selectedValues.add(value)
                    }
                }
            }
            view?.updateView(getViewModels(), hasSelectedFilters(), value)
        }
    }

}
