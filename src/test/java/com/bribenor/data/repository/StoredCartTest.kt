/*
 * Checks how StoreRepository.getStoredCart turns the server's cart answer into a stored cart. The
 * JSON is first parsed into a CartResponse with a Gson that knows the item types. That response is
 * handed to the repository through a MarketplaceApi whose getStoredCart returns it. The first test
 * checks that products, offers, the update time and the drawer flag survive while the addon item
 * does not. The second test checks that an answer with no carts is an IllegalStateException and
 * not an empty cart.
 */
package com.bribenor.data.repository

import app.api.CartResponse
import app.network.api.MarketplaceApi
import com.bribenor.data.deserializer.ItemTypeAdapters
import com.google.gson.GsonBuilder
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The cart a user left in a shop, read back from the server's answer when they return to it. */
class StoredCartTest {

    /**
     * The answer is parsed here, before getStoredCart is called, so malformed JSON fails while the
     * repository is being built rather than inside the Single.
     */
    private fun repository(answer: String): StoreRepository {
        // The cart items are read as the app's Gson reads them: by their "type".
        val gson = GsonBuilder().registerTypeAdapterFactory(ItemTypeAdapters.typeAdapterFactory()).create()
        val response = gson.fromJson(answer, CartResponse::class.java)
        // The handler ignores its argument, so the shop id a test passes does not pick the answer.
        return StoreRepository(fake<MarketplaceApi>("getStoredCart" to { _ -> Single.just(response) }), Dispatchers.Unconfined)
    }

    @Test
    fun theStoredCartKeepsItsProductsOffersAndTimeButNotItsAddons() {
        val cart = repository(
            """{"data":{"carts":[{"updated_at":1700000000000,"metadata":{"display_confirmation_drawer":true},"items":[
                {"type":"product","data":{"product_id":"pizza","name":"Pizza"},"attributes":{"unit_price":5.0,"total_price":10.0,"quantity":{"current":2}}},
                {"type":"offer","data":{"offer_id":7,"name":"Lunch","items":[{"type":"product","data":{"product_id":"cola","name":"Cola"}}]},"attributes":{"unit_price":8.0,"quantity":{"current":1}}},
                {"type":"addon","tag":"bags","action":"remove"}
            ]}]}}"""
        ).getStoredCart(42).blockingGet()

        assertEquals(listOf("pizza"), cart.products.map { it.productId })
        // The quantity comes from attributes.quantity.current.
        assertEquals(2, cart.products.single().quantity)
        assertEquals(10.0, cart.products.single().totalPrice, 1e-9)
        // offer_id 7 is read as a Long id, and the offer's nested product items become the offer
        // line's products.
        assertEquals(7L, cart.offers.single().offer?.id)
        assertEquals(listOf("cola"), cart.offers.single().products?.map { it.productId })
        // updated_at is carried over unchanged as the timestamp.
        assertEquals(1700000000000L, cart.timestamp)
        assertTrue(cart.showConfirmationDrawer)
    }

    @Test
    fun aShopWithoutAStoredCartAnswersWithAnError() {
        // runCatching captures what blockingGet rethrows, so the test can check the exception's
        // type.
        val result = runCatching { repository("""{"data":{"carts":[]}}""").getStoredCart(42).blockingGet() }

        assertTrue(result.exceptionOrNull() is IllegalStateException)
    }
}
