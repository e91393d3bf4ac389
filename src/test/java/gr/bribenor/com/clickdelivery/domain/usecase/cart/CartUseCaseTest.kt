/*
 * Drives CartUseCaseImpl with JalnetecManager's instance as its only working collaborator. Each
 * other dependency is a proxy that throws UnsupportedOperationException naming the method, so any
 * call into them fails the test. The tests add lines, edit one so it equals an earlier line, then
 * read the cart. Equal lines must end up as one line whose quantity is their sum, and differing
 * lines must stay apart.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import android.app.Application
import app.cart3.CartOffer
import app.cart3.CartProduct
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import offer.Offer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The cart's lines as the user edits them: equal lines are one line whose quantity is their sum. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartUseCaseTest {

    private val cart = CartUseCaseImpl(
        unsupported(), unsupported(), unsupported(), unsupported(), JalnetecManager.getInstance(), unsupported(), unsupported()
    )

    @Test
    fun aLineEditedToEqualAnEarlierLineMergesIntoIt() {
        // The first line has quantity 1 and no comment; the commented line with quantity 2 differs
        // from it and is kept as its own line.
        cart.addProductToCart(CartProduct(productId = "pita", quantity = 1), false)
        val withComment = CartProduct(productId = "pita", quantity = 2, comment = "no onions")
        cart.addProductToCart(withComment, false)

        // The true flag edits the existing line. Without its comment it now equals the first line,
        // so they merge: 1 + 2 = 3 on one line.
        cart.addProductToCart(withComment.copy(comment = null), true)

        assertEquals(listOf("pita" to 3), cart.getCartProducts().map { it.productId to it.quantity })
    }

    @Test
    fun anOfferEditedToEqualAnEarlierOfferMergesIntoIt() {
        cart.addOffer(CartOffer(offer = Offer(id = 10), products = mutableListOf(CartProduct(productId = "pita"))))
        val withCola = CartOffer(offer = Offer(id = 10), products = mutableListOf(CartProduct(productId = "cola")))
        cart.addOffer(withCola)

        // After the replacement both offers hold only pita and so are equal; they become one line
        // with quantity 2.
        cart.replaceOffer(withCola.copy(products = mutableListOf(CartProduct(productId = "pita"))))

        assertEquals(listOf(2), cart.getCartOffers().map { it.quantity })
    }

    @Test
    fun anOfferWithMoreProductsThanAnEarlierOneIsALineOfItsOwn() {
        cart.addOffer(CartOffer(offer = Offer(id = 10), products = mutableListOf(CartProduct(productId = "pita"))))
        cart.addOffer(CartOffer(offer = Offer(id = 10), products = mutableListOf(CartProduct(productId = "pita"), CartProduct(productId = "cola"))))

        // Pita alone and pita with cola are different contents, so each stays a line with quantity
        // 1.
        assertEquals(listOf(1 to 1, 1 to 2), cart.getCartOffers().map { it.quantity to it.products!!.size })
    }
}

/**
 * java.lang.reflect.Proxy only implements interfaces, so T must be an interface. Every call on the
 * result throws with the method's name.
 */
private inline fun <reified T> unsupported(): T = Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T
