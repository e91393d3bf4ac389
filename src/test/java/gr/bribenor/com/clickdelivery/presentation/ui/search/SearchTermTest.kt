/*
 * Tests SearchInteractorImpl's request arguments and results, and how toViewModel turns
 * autocomplete results into entries. Its use cases are java.lang.reflect.Proxy instances made by
 * the local fake: the search one records each call's arguments in sent and answers by method name,
 * the cart one answers only selectedAddress from a mutable field, and the shop one fails on any
 * call. JUnit makes a new instance per test, so sent and selectedAddress start fresh each time.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search

import address.Address
import address.Area
import android.app.Application
import app.cart3.DomainShopInfo
import app.search.mapper.toViewModel
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.SearchUseCase
import domain3.DomainAutoCompleteResults
import domain3.SearchResults
import domain3.ShopAutoCompleteItem
import domain3.TermAutoCompleteItem
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteCategory
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteItemType
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.CollapsedAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.HeaderAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.ItemAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.SearchAutoCompleteEntry
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.Resource

/**
 * The global search: what a typed term is sent with, what comes back with the results, and the
 * suggestions (shops first) that a typed term gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTermTest {

    /**
     * One entry per search use case call, with its arguments in order.
     */
    private val sent = mutableListOf<List<Any?>>()
    /**
     * The address's location wins over the area's; tests set it to null to make the interactor
     * fall back to the area.
     */
    private var selectedAddress: Address? = Address(latitude = 37.98, longitude = 23.72)

    private val souvlakiBar = ShopAutoCompleteItem(DomainShopInfo(id = 42, title = "Souvlaki Bar"))

    /**
     * Any method other than the two answered here fails the test with its name.
     */
    private val searchUseCase = fake<SearchUseCase> { method, args ->
        sent += args.toList()
        when (method.name) {
            "getSearchResults" -> Single.just(Resource.Success(SearchResults(term = "from server", searchRequestId = "r1")))
            "getAutoCompleteSuggestions" -> Single.just(Resource.Success(DomainAutoCompleteResults(
                shops = listOf(souvlakiBar), terms = listOf(TermAutoCompleteItem("souvlaki")), searchRequestId = "a1"
            )))
            else -> error(method.name)
        }
    }
    private val cartUseCase = fake<CartUseCase> { method, _ ->
        check(method.name == "selectedAddress") { method.name }
        selectedAddress
    }
    private val search = SearchInteractorImpl(
        searchUseCase, cartUseCase, fake<ShopUseCase> { method, _ -> error(method.name) },
        EventBus(), RemoteConfigFlags.instance
    )

    /**
     * The reified type gives the proxy both its class loader and its interface. A call without
     * arguments passes null, which becomes an empty array.
     */
    private inline fun <reified T> fake(crossinline answer: (Method, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method, args ?: emptyArray())
        } as T

    @Test
    fun aSupermarketSearchAlsoAsksDarkStoresAndTheResultsKeepTheTypedTerm() {
        search.setVertical("supermarket")
        search.setArea(Area(longitude = 22.9, latitude = 40.6, city = "Thessaloniki", name = "Center", slug = "center"))

        // blockingGet waits for the Single, so sent is complete when the asserts run.
        val result = search.fetchSearchResults("milk").blockingGet()

        // The arguments are the term, the address's latitude and longitude, the vertical with
        // darkstores added for supermarket, and the area's slug.
        assertEquals(listOf<Any?>("milk", 37.98, 23.72, "supermarket,darkstores", "center"), sent.single())
        assertEquals("milk", (result as Resource.Success).data.term)
        assertEquals("r1", result.data.searchRequestId)
    }

    @Test
    fun withoutASelectedAddressTheAreaGivesTheLocationAndOtherVerticalsGoAsTheyAre() {
        selectedAddress = null
        search.setVertical("food")
        search.setArea(Area(longitude = 22.9, latitude = 40.6, city = "Thessaloniki", name = "Center", slug = "center"))

        search.fetchSearchResults("pizza").blockingGet()

        // The area's location is sent latitude first (40.6, 22.9), though Area is built with
        // longitude first, and "food" is sent with nothing added.
        assertEquals(listOf<Any?>("pizza", 40.6, 22.9, "food", "center"), sent.single())
    }

    @Test
    fun withNoAddressAndNoAreaTheSearchFailsWithoutARequest() {
        selectedAddress = null

        // With neither an address nor an area the call throws before any request, so runCatching
        // captures it.
        val error = runCatching { search.fetchSearchResults("pizza").blockingGet() }.exceptionOrNull()

        assertTrue(error is IllegalStateException)
        assertEquals(emptyList<List<Any?>>(), sent)
    }

    @Test
    fun aTypedTermListsTheShopThenTheTermsThenItselfAndThePickedShopIsFoundAgain() {
        val results = (search.fetchAutoComplete("souv").blockingGet() as Resource.Success).data

        // The arguments are the term, the address's location, and null since no vertical was set.
        assertEquals(listOf<Any?>("souv", 37.98, 23.72, null), sent.single())
        // Entries come out as a header, the shop, the term, then the typed text itself.
        val entries = results.toViewModel("souv", false)

        assertTrue(entries[0] is HeaderAutoCompleteEntry)
        val shop = entries[1] as ItemAutoCompleteEntry
        // Positions run across kinds: the shop is 0 and the term is 1.
        assertEquals(listOf("Souvlaki Bar", "shop", "0"), listOf(shop.name, shop.tag?.value, shop.position.toString()))
        val term = entries[2] as ItemAutoCompleteEntry
        assertEquals(listOf("souvlaki", "term", "1"), listOf(term.name, term.tag?.value, term.position.toString()))
        val manual = entries[3] as SearchAutoCompleteEntry
        // The typed-text entry comes last, at position 2, and carries the suggestions' request id
        // a1.
        assertEquals(listOf("souv", "2", "a1"), listOf(manual.name, manual.position.toString(), manual.searchRequestId))
        assertEquals(4, entries.size)
        // The shop entry's refUuid finds the picked shop again, here id 42.
        assertEquals(42L, (search.findAutoCompleteItem(shop.refUuid) as ShopAutoCompleteItem).shop.id)
    }

    @Test
    fun recentTermsBeyondThreeFoldIntoOneEntryThatKeepsCounting() {
        // Five recent terms, two more than are shown.
        val recent = (1..5).map { TermAutoCompleteItem("term $it") }

        val entries = DomainAutoCompleteResults(recent = recent).toViewModel("", false)

        assertTrue(entries[0] is HeaderAutoCompleteEntry)
        // The first three are shown with positions 0 to 2.
        assertEquals(listOf(0, 1, 2), entries.subList(1, 4).map { (it as ItemAutoCompleteEntry).position })
        val folded = entries[4] as CollapsedAutoCompleteEntry
        // The folded terms keep counting at 3 and 4 and keep their recent category and term tag.
        assertEquals(listOf("term 4" to 3, "term 5" to 4), folded.hiddenSearchAutoCompleteEntries.map { it.name to it.position })
        assertTrue(folded.hiddenSearchAutoCompleteEntries.all {
            it.category == AutoCompleteCategory.RECENT && it.tag == AutoCompleteItemType.TERM
        })
        // A header, three terms and the folded entry make 5.
        assertEquals(5, entries.size)
    }
}
