/*
 * Checks both directions between the server's Filter list and the legacy selection: updateFilters
 * writes a sort, single filters and cuisine names into the filters' selected values, and
 * mapFiltersToLegacy builds search filters, sort options and a selection from them. Every test
 * builds the same three filters with the filters helper, so an index always names one filter: 0
 * the sort, 1 the cuisine, 2 the custom offers. The round trip test ties the two directions
 * together.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import android.app.Application
import filter.Filter
import filter.FilterType
import filter.FilterValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shop list's filters: the server's filter list turned into the legacy selection (sort, single
 * and multi filters) and a legacy selection applied back to the server's filters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopListFiltersTest {

    /**
     * The filters are built in a fixed order: sort (radio), cuisine and custom (checkboxes). By
     * default the sort is "ranking" and nothing else is picked. Each list goes through
     * toMutableList, so the list that updateFilters writes into belongs to the filter.
     */
    private fun filters(
        sort: List<String> = mutableListOf("ranking"),
        cuisines: List<String> = mutableListOf(),
        custom: List<String> = mutableListOf(),
    ) = listOf(
        Filter(
            key = "sort", name = "Sort", selectedValues = sort.toMutableList(), type = FilterType.RADIO,
            values = listOf(FilterValue(value = "ranking", name = "Ranking"), FilterValue(value = "rating", name = "Rating"))
        ),
        Filter(
            key = "basic_cuisine", name = "Cuisine", selectedValues = cuisines.toMutableList(), type = FilterType.CHECKBOX,
            values = listOf(FilterValue(value = "pizza", name = "Pizza"), FilterValue(value = "sushi", name = "Sushi"))
        ),
        Filter(
            key = "custom_filter", name = "Offers", selectedValues = custom.toMutableList(), type = FilterType.CHECKBOX,
            values = listOf(FilterValue(value = "has_offers", name = "With offers"), FilterValue(value = "is_new", name = "New"))
        ),
    )

    @Test
    fun aLegacySelectionIsAppliedToTheServerFilters() {
        // The picks differ from what is applied next, pizza against Sushi and is_new against
        // has_offers, so the assertions show each selection replaced rather than merged.
        val list = filters(sort = listOf("ranking"), cuisines = listOf("pizza"), custom = listOf("is_new"))

        list.updateFilters(
            filters = mapOf("has_offers" to true, "is_new" to false),
            multiFilters = mapOf("basic_cuisine" to listOf("Sushi", "Unknown")),
            sort = "rating"
        )

        assertEquals(listOf("rating"), list[0].selectedValues)
        // cuisines are picked by name and mapped back to their values; names no value has are dropped
        assertEquals(listOf("sushi"), list[1].selectedValues)
        // only the true single filters stay selected
        assertEquals(listOf("has_offers"), list[2].selectedValues)
    }

    @Test
    fun noSortAndNoCuisinesClearTheirSelections() {
        val list = filters(sort = listOf("ranking"), cuisines = listOf("pizza", "sushi"))

        // A null sort and empty maps clear the old picks in the sort and cuisine filters.
        list.updateFilters(filters = emptyMap(), multiFilters = emptyMap(), sort = null)

        assertTrue(list[0].selectedValues.isEmpty())
        assertTrue(list[1].selectedValues.isEmpty())
    }

    @Test
    fun theServerFiltersBecomeTheLegacySelection() {
        // mapFiltersToLegacy gives three values: the search filters, the sort options and the
        // selection.
        val (searchFilters, sortOptions, selection) =
            filters(sort = listOf("rating"), cuisines = listOf("sushi"), custom = listOf("has_offers")).mapFiltersToLegacy()

        val cuisine = searchFilters.single { it.key == "basic_cuisine" }
        assertTrue(cuisine.isMultiSelect)
        // The legacy cuisine filter lists and picks values by display name, not by value.
        assertEquals(listOf("Pizza", "Sushi"), cuisine.values)
        assertEquals(listOf("Sushi"), cuisine.selectedValues)

        // every custom value is a filter of its own, enabled when it is selected
        assertEquals(listOf("has_offers", "is_new"), searchFilters.filter { !it.isMultiSelect }.map { it.key })
        // Each custom value maps to whether it was selected, false included.
        assertEquals(mapOf("has_offers" to true, "is_new" to false), selection.selectedFilters)
        assertEquals(mapOf("basic_cuisine" to listOf("Sushi")), selection.selectedMultiFilters)

        // Sort options follow the sort filter's values, ranking then rating, and only the selected
        // rating is enabled.
        assertEquals(listOf(false, true), sortOptions.map { it.isEnabled })
        assertEquals("rating", selection.sort)
    }

    @Test
    fun aSelectionSurvivesTheTripThroughTheLegacyForm() {
        val selected = filters(sort = listOf("rating"), cuisines = listOf("pizza", "sushi"), custom = listOf("is_new"))
        // The selection is taken from the filled list and applied to a new list whose sort is also
        // empty, so anything the trip loses shows up as a difference.
        val selection = selected.mapFiltersToLegacy().third
        val fresh = filters(sort = emptyList())

        fresh.updateFilters(selection.selectedFilters, selection.selectedMultiFilters, selection.sort)

        // All three filters must match, so the sort, the cuisines given by name and the custom
        // values all come back as they were.
        assertEquals(selected, fresh)
    }

    @Test
    fun withoutASortFilterNothingIsSorted() {
        // drop(1) removes the sort filter, and the selection's sort then becomes an empty string,
        // not null.
        val selection = filters().drop(1).mapFiltersToLegacy().third

        assertEquals("", selection.sort)
    }
}
