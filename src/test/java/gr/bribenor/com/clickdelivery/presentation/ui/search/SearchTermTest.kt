package gr.bribenor.com.clickdelivery.presentation.ui.search

import address.Address
import address.Area
import android.app.Application
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.SearchUseCase
import domain3.SearchResults
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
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

/** The global search: what a typed term is sent with, and what comes back with the results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTermTest {

    private val sent = mutableListOf<List<Any?>>()
    private var selectedAddress: Address? = Address(latitude = 37.98, longitude = 23.72)

    private val searchUseCase = fake<SearchUseCase> { method, args ->
        check(method.name == "getSearchResults") { method.name }
        sent += args.toList()
        Single.just(Resource.Success(SearchResults(term = "from server", searchRequestId = "r1")))
    }
    private val cartUseCase = fake<CartUseCase> { method, _ ->
        check(method.name == "selectedAddress") { method.name }
        selectedAddress
    }
    private val search = SearchPresenter3(
        searchUseCase, cartUseCase, fake<ShopUseCase> { method, _ -> error(method.name) },
        EventBus(), RemoteConfigFlags.instance
    )

    private inline fun <reified T> fake(crossinline answer: (Method, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method, args ?: emptyArray())
        } as T

    @Test
    fun aSupermarketSearchAlsoAsksDarkStoresAndTheResultsKeepTheTypedTerm() {
        search.setVertical("supermarket")
        search.setArea(Area(longitude = 22.9, latitude = 40.6, city = "Thessaloniki", name = "Center", slug = "center"))

        val result = search.fetchSearchResults("milk").blockingGet()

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

        assertEquals(listOf<Any?>("pizza", 40.6, 22.9, "food", "center"), sent.single())
    }

    @Test
    fun withNoAddressAndNoAreaTheSearchFailsWithoutARequest() {
        selectedAddress = null

        val error = runCatching { search.fetchSearchResults("pizza").blockingGet() }.exceptionOrNull()

        assertTrue(error is IllegalStateException)
        assertEquals(emptyList<List<Any?>>(), sent)
    }
}
