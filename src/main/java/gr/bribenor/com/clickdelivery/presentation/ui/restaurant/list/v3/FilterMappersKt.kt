/*
 * Converts a list of Filter objects into legacy search filters, sort options and RestaurantFilters
 * selection state, turns them into catalog attributes, and writes legacy selections back into the
 * Filter objects. Only the keys "sort", "basic_cuisine" and "custom_filter" are recognised, and
 * only the first Filter with each key is used. mapFiltersToLegacy and updateFilters form a round
 * trip: basic cuisine selections travel by value name in the legacy form and are mapped back to
 * values, while each custom filter value becomes its own boolean entry keyed by that value.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import logging.Logger
import filter.Filter
import gr.bribenor.com.clickdelivery.data.model.SearchFilter
import gr.bribenor.com.clickdelivery.data.model.SelectedAttribute
import gr.bribenor.com.clickdelivery.data.model.SortOption
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.RestaurantFilters

/**
 * The Triple holds the search filters, the sort options and the selection state built from both of
 * them.
 */
fun List<Filter>.mapFiltersToLegacy(): Triple<MutableList<SearchFilter>, MutableList<SortOption>, RestaurantFilters> {
    val sortFilter = this.firstOrNull { it.key == "sort" }

    // With no "sort" filter this yields an empty mutable list; an option is enabled when its value
    // is among the sort filter's selectedValues.
    val sortOptions = sortFilter?.values?.map { sort ->
        SortOption(
            key = sort.value,
            name = sort.name,
            isEnabled = sortFilter.selectedValues.contains(sort.value)
        )
    }?.toMutableList() ?: mutableListOf()

    val filtersList = mutableListOf<SearchFilter>()

    val basicCuisine = this.firstOrNull { it.key == "basic_cuisine" }
    if (basicCuisine != null) {
        // Basic cuisine is the only multi-select entry, and both its values and its selected
        // values are carried by name rather than by value.
        filtersList.add(
            SearchFilter(
                key = basicCuisine.key,
                name = basicCuisine.name,
                values = basicCuisine.values.map { it.name },
                type = SearchFilter.FilterType.STRING,
                isMultiSelect = true,
                image = null,
                isEnabled = false,
                selectedValues = basicCuisine.getSelectedFilterValues().map { it.name },
            )
        )
    }

    val customFilter = this.firstOrNull { it.key == "custom_filter" }
    if (customFilter != null) {
        // Example: a custom filter with values "a" and "b", where only "a" is selected, becomes
        // two BOOLEAN entries keyed "a" (enabled) and "b" (disabled).
        filtersList.addAll(
            customFilter.values.map { value ->
                SearchFilter(
                    key = value.value,
                    name = value.name,
                    values = listOf("true", "false"),
                    isMultiSelect = false,
                    image = value.image,
                    type = SearchFilter.FilterType.BOOLEAN,
                    isEnabled = customFilter.selectedValues.contains(value.value),
                    selectedValues = listOf()
                )
            }
        )
    }

    // Boolean entries go into a key-to-enabled map and multi-select entries into a key-to-names
    // map; with duplicate keys, associate keeps the last one.
    val selectedFilters = filtersList
        .filter { !it.isMultiSelect }
        .associate { it.key to it.isEnabled }

    val selectedMultiFilters = filtersList
        .filter { it.isMultiSelect }
        .associate { it.key to it.selectedValues }

    // If no sort option is enabled, sort is set to null.
    val selectedSortKey = sortOptions.firstOrNull { it.isEnabled }?.key

    val restaurantFilters = RestaurantFilters().apply {
        this.selectedMultiFilters = selectedMultiFilters
        Logger.log("selectedFilters : %s", selectedFilters)
        this.selectedFilters = selectedFilters
        sort = selectedSortKey
    }

    return Triple(filtersList, sortOptions, restaurantFilters)
}

/**
 * Produces one attribute per filter, keyed by the filter key and holding the values, not the
 * names, of its selected entries.
 */
fun List<Filter>.toCatalogFilters(): List<SelectedAttribute> {
    return this.map {
        SelectedAttribute(
            it.key,
            it.getSelectedFilterValues().map { v -> v.value })
    }
}

/**
 * Mutates selectedValues in place, clearing the old selection of each recognised filter that is
 * present; absent filters are left untouched.
 */
fun List<Filter>.updateFilters(
    filters: Map<String, Boolean>,
    multiFilters: Map<String, List<String>>,
    sort: String?
) {

    val sortFilter = this.firstOrNull { it.key == "sort" }

    sortFilter?.let {
        it.selectedValues.clear()
        if (sort != null) {
            it.selectedValues.add(sort)
        }
    }

    val basicCuisine = this.firstOrNull { it.key == "basic_cuisine" }

    basicCuisine?.let {
        it.selectedValues.clear()
        // multi filters hold value names; map them back to their values
        it.selectedValues.addAll(
            multiFilters[it.key]?.mapNotNull { name ->
                it.values.firstOrNull { v -> v.name == name }?.value
            } ?: listOf()
        )
    }

    this.firstOrNull { it.key == "custom_filter" }
        ?.let {
            it.selectedValues.clear()
            // Only true entries are added, so {"a" to true, "b" to false} leaves selectedValues as
            // ["a"].
            filters.forEach { (key, value) ->
                if (value)
                    it.selectedValues.add(key)
            }
        }

}
