/*
 * Tests MenuItemCartInteractor over a proxied CartUseCase that serves three fixed cart lines,
 * reports 4 as the maximum for any line, and records each write in written. Any other use-case
 * call throws with the method's name, so the drawer may touch only these three.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.cart3.CartProduct
import com.bribenor.domain.usecase.CartUseCase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The cart-items drawer of a product: which cart lines it lists, and what a quantity change writes. */
class CartItemsDrawerTest {

    private val lines = listOf(
        CartProduct(productId = "P1", quantity = 2, maxQuantity = 10),
        CartProduct(productId = "P2", quantity = 1),
        CartProduct(productId = "P1", quantity = 1, comment = "no onions")
    )
    private val written = mutableListOf<Pair<CartProduct, Boolean>>()

    private val cartUseCase = Proxy.newProxyInstance(
        CartUseCase::class.java.classLoader, arrayOf(CartUseCase::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getCartProducts" -> lines
            "getMaximumQuantityForCartProduct" -> 4
            "addProductToCartAndValidate" -> { written += (args[0] as CartProduct) to (args[1] as Boolean); null }
            else -> error(method.name)
        }
    } as CartUseCase

    private val drawer = MenuItemCartInteractor(cartUseCase)

    @Test
    fun theDrawerListsOnlyTheLinesOfItsProductCappedByTheCartLimit() {
        // The drawer lists nothing until init names a product.
        assertTrue(drawer.getProducts().isEmpty())

        drawer.init("P1", null)
        val shown = drawer.getProducts()

        // Only the two P1 lines are listed. Each maxQuantity is the use case's 4, while
        // originalMaxQuantity keeps 10 for the first line and Int.MAX_VALUE for the line that set
        // none.
        assertEquals(listOf(2, 1), shown.map { it.quantity })
        assertEquals(listOf(4, 4), shown.map { it.maxQuantity })
        assertEquals(listOf(10, Int.MAX_VALUE), shown.map { it.originalMaxQuantity })
        assertEquals("no onions", shown[1].comment)
    }

    @Test
    fun aQuantityChangeReplacesTheLineAndMarksItAsFromTheDrawer() {
        drawer.init("P1", null)

        drawer.onProductQuantityUpdated(lines[2], 3)

        // Exactly one write is expected. The line keeps its uuid, takes the new quantity and the
        // drawer origin, and is passed with true.
        val (line, replace) = written.single()
        assertEquals(3, line.quantity)
        assertEquals("item_drawer", line.flowOrigin)
        assertEquals(lines[2].uuid, line.uuid)
        assertTrue(replace)
    }
}
