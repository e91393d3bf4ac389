/*
 * Feeds ReorderInteractorImpl a past order of three single-pita lines, each in its own bundle of
 * the same offer, and checks that the drawer shows one offer entry of quantity 3. Both use cases
 * delegate to unsupported(), so any call the test does not override throws
 * UnsupportedOperationException with the method name. The viewed shop is set on the CartManager
 * singleton during the test and reset to null afterwards.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder

import android.app.Application
import app.cart3.CartProduct
import app.cart3.CatalogModel
import app.cart3.DomainShopInfo
import app.cart3.OrderProduct
import app.cart3.RestaurantDataCache
import app.search.model.MenuItem.CartOfferItem
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.model.Order
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import io.reactivex.rxjava3.core.Single
import offer.Offer
import offer.OfferTier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.Product
import java.lang.reflect.Proxy

/** The reorder drawer of a past order: equal offer bundles of the order are listed once, with their quantities added up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReorderDrawerTest {

    /**
     * Clears the shop so that the shared CartManager does not carry it into other tests.
     */
    @After
    fun leaveTheShop() = CartManager.getInstance().setViewingShop(null)

    @Test
    fun equalOfferBundlesAreListedOnceWithTheirQuantitiesAddedUp() {
        // The viewed shop's id, 7, equals the order's restaurantId.
        CartManager.getInstance().setViewingShop(
            RestaurantDataCache(DomainShopInfo(id = 7), CatalogModel(hasBusinessDiscount = false, hasJoker = false))
        )
        val pita = Product(code = "pita", name = "pita")
        val offer = Offer(id = 10, tiers = listOf(OfferTier(5, "menu", 1, listOf(pita))))
        // Bundles 1 to 3 share offer 10 and tier 5, and each holds one pita. The bundles are
        // therefore equal, and their quantities add up to 3.
        val bundles = (1..3).map {
            OrderProduct(productId = "pita", quantity = 1, price = 2.0, offer = 5, offerId = 10, offerBundle = it)
        }
        val orders = object : ReorderUseCase by unsupported() {
            override fun getReorderWithProductsAndOffers(id: Long) =
                Single.just(Triple(Order(restaurantId = 7, products = bundles), mapOf("pita 5" to pita), mapOf(10L to offer)))
        }

        val entries = ReorderInteractorImpl(orders, Cart()).getReorder(42).blockingGet()

        // Keeps only the entries whose item is a cart offer, and reads the cart offer of each.
        val offers = entries.mapNotNull { ((it as? MenuItemView.DataModel)?.item as? CartOfferItem)?.cartOffer }
        assertEquals(listOf(3), offers.map { it.quantity })
    }

    /**
     * Builds a cart line straight from the order line, using quantity 1 and price 0.0 when they
     * are missing, and keeps the offer line. No recent cart products are reported.
     */
    private class Cart : CartUseCase by unsupported() {
        override fun buildCartProduct(reorderProduct: OrderProduct, product: Product?) = CartProduct(
            productId = product?.code.orEmpty(), quantity = reorderProduct.quantity ?: 1,
            price = reorderProduct.price ?: 0.0, offerLine = reorderProduct.offer
        )
        override fun getRecentCartProducts(): List<CartProduct> = emptyList()
    }
}

/**
 * Every method call on the returned proxy throws and names the method. Delegating to it yields a
 * fake that supports only the methods it overrides.
 */
private inline fun <reified T> unsupported(): T = Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T
