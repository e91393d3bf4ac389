/*
 * Checks how RestaurantFilters writes its selection as a Gson JsonObject: the sort, the single
 * filters set to true, each non-empty multi-filter list as an array, and is_open taken from the
 * argument. Single filters set to false and empty lists are left out. A null argument with no
 * selection gives an object with no keys.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shop list's filter selection written as the request's filter JSON.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestaurantFiltersTest {

    @Test
    fun theRequestCarriesOnlyChosenFilters() {
        val selection = RestaurantFilters().apply {
            sort = "rating"
            selectedFilters = linkedMapOf("has_offers" to true, "is_new" to false)
            selectedMultiFilters = linkedMapOf("basic_cuisine" to listOf("pizza", "sushi"), "tags" to emptyList())
        }

        // The argument is written as is_open; here it is true.
        val json = selection.getFilters(true)

        assertEquals(true, json.get("is_open").asBoolean)
        assertEquals("rating", json.get("sort").asString)
        assertTrue(json.get("has_offers").asBoolean)
        // A single filter set to false is left out rather than written as false.
        assertFalse(json.has("is_new"))
        assertEquals(listOf("pizza", "sushi"), json.getAsJsonArray("basic_cuisine").map { it.asString })
        // An empty multi-filter list sends no key at all.
        assertFalse(json.has("tags"))
        assertTrue(selection.hasFilters())
    }

    @Test
    fun anEmptySelectionSendsNoFilters() {
        val selection = RestaurantFilters()

        // A null argument writes no is_open, so with nothing selected the object is empty.
        val json = selection.getFilters(null)

        assertEquals(0, json.size())
        assertNull(json.get("is_open"))
        assertTrue(selection.isEmpty)
    }
}
