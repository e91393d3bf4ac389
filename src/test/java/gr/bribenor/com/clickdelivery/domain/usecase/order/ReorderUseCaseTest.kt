/*
 * Orders a past order again through ReorderUseCaseImpl: getReorderWithProductsAndOffers fetches
 * the order and looks up its lines, then buildReorder puts lines into the cart. Orders turns a
 * JSON list of order lines into a ReorderResponse. Products answers every product lookup with a
 * product named by its code, records the shop asked for, and returns one fixed offer. Cart records
 * the lines it is given. All other calls on these collaborators throw, so the tests also show
 * which calls the reorder flow makes.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.order

import address.Address
import android.app.Application
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.OrderProduct
import app.data.shop.OrderRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import com.google.gson.Gson
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import io.reactivex.rxjava3.core.Single
import offer.Offer
import offer.OfferTier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.Product
import resource.Resource
import java.lang.reflect.Proxy

/**
 * Ordering a past order again: the order's lines are looked up in its shop and the ones that can
 * still be ordered go into the cart, offer lines as one offer per bundle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReorderUseCaseTest {

    /**
     * Collects the shop id of each product lookup.
     */
    private val requestedShops = mutableListOf<Long?>()
    private val cart = Cart()

    /**
     * The fetch result is split into order, products and offers and passed on to buildReorder,
     * which fills the cart. The order id 42 does not affect the answer, because Orders ignores it.
     */
    private fun reorder(json: String, offer: Offer = Offer()) = ReorderUseCaseImpl(
        Orders(json), Products(offer, requestedShops), cart
    ).run {
        val (order, products, offers) = getReorderWithProductsAndOffers(42).blockingGet()
        buildReorder(order, products, offers)
    }

    @Test
    fun validLinesOfThePastOrderGoIntoTheCart() {
        reorder(
            """{"restaurant_id": 7, "products": [
                {"product_id": "souvlaki", "quantity": 2, "price": 3.5},
                {"product_id": "gyros", "quantity": 1, "price": 4.0, "is_valid": false}]}"""
        )

        // distinct() collapses the list to one entry, so every product lookup must have asked for
        // shop 7.
        assertEquals(listOf(7L), requestedShops.distinct())
        // The gyros line is marked is_valid false and is left out. Souvlaki enters with its
        // quantity of 2.
        assertEquals(listOf("souvlaki" to 2), cart.products.map { it.productId to it.quantity })
    }

    @Test
    fun anOfferBundleIsPricedFromItsLinesAndDroppedWhenAnItemIsShort() {
        val bundle = """{"restaurant_id": 7, "products": [
            {"product_id": "pita", "quantity": 1, "price": 2.0, "offer": 5, "offer_id": 10, "offer_bundle": 1},
            {"product_id": "cola", "quantity": 1, "price": 1.5, "offer": 5, "offer_id": 10, "offer_bundle": 1}]}"""
        fun offer(colaShort: Boolean) = Offer(
            id = 10,
            tiers = listOf(OfferTier(5, "menu", 2, listOf(Product(code = "pita"), Product(code = "cola", inShortage = colaShort))))
        )

        // The bundle's price is the sum of its lines: 2.0 + 1.5 = 3.5.
        reorder(bundle, offer(colaShort = false))
        assertEquals(listOf(3.5), cart.offers.map { it.price })

        // cart belongs to this test instance and keeps what the first run added, so it is cleared
        // before the second run.
        cart.offers.clear()
        // With cola in shortage, the whole bundle is dropped and no offer is added.
        reorder(bundle, offer(colaShort = true))
        assertEquals(emptyList<CartOffer>(), cart.offers)
    }

    @Test
    fun anOfferLineWithoutABundleNumberJoinsBundleZero() {
        // The cola line has no offer_bundle, so it joins the pita line's bundle 0. The result is
        // one offer holding both products in line order.
        reorder(
            """{"restaurant_id": 7, "products": [
                {"product_id": "pita", "quantity": 1, "price": 2.0, "offer": 5, "offer_id": 10, "offer_bundle": 0},
                {"product_id": "cola", "quantity": 1, "price": 1.5, "offer": 5, "offer_id": 10}]}""",
            Offer(id = 10, tiers = listOf(OfferTier(5, "menu", 2, listOf(Product(code = "pita"), Product(code = "cola")))))
        )

        assertEquals(listOf(listOf("pita", "cola")), cart.offers.map { offer -> offer.products?.map { it.productId } })
    }

    /**
     * Only getReorder is implemented. It wraps the given JSON in a "data" object, parses it with
     * plain Gson, and ignores the order id and coordinates.
     */
    private class Orders(private val json: String) : OrderRepository by unsupported() {
        override fun getReorder(orderId: Long, latitude: Double?, longitude: Double?): Single<ReorderResponse> =
            Single.just(Gson().fromJson("""{"data": $json}""", ReorderResponse::class.java))
    }

    private class Products(private val offer: Offer, private val shops: MutableList<Long?>) : ProductUseCase by unsupported() {
        override fun getProduct(shopId: Long?, code: String?, variant: String?, offerId: Long?, orderUuid: String?): Single<Resource<Product>> {
            shops += shopId
            // A null code becomes an empty code and name.
            return Single.just(Resource.Success(Product(code = code.orEmpty(), name = code.orEmpty())))
        }

        /**
         * Answers the same offer whatever id is asked for.
         */
        override fun getOffer(shopId: Long?, offerId: Long): Single<Resource<*>> = Single.just(Resource.Success(offer))
    }

    /** The cart: what the use case adds, each line built as the cart builds it from the order line. */
    private class Cart : CartUseCase by unsupported() {
        val products = mutableListOf<CartProduct>()
        val offers = mutableListOf<CartOffer>()
        override fun selectedAddress(): Address? = null
        /**
         * An order line without a quantity gets 1, and one without a price gets 0.0; the line's
         * offer value becomes the cart line's offerLine.
         */
        override fun buildCartProduct(reorderProduct: OrderProduct, product: Product?) = CartProduct(
            productId = product?.code.orEmpty(), quantity = reorderProduct.quantity ?: 1,
            price = reorderProduct.price ?: 0.0, offerLine = reorderProduct.offer
        )
        override fun addProduct(product: CartProduct) { products += product }
        override fun addOffer(offer: CartOffer) { offers += offer }
    }
}

/**
 * Top-level private functions are visible only within their own file, so this helper can share its
 * name with the one in the cart test.
 */
private inline fun <reified T> unsupported(): T = Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T
