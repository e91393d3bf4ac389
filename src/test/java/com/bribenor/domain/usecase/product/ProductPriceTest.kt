/*
 * Checks ProductUseCaseImpl's pricing and cart-line building on one pizza with a radio size tier
 * and a checkbox extras tier. calculatePrice takes the chosen option codes per tier code and adds
 * the options' prices to the base price. The tier's free options, option dependencies and
 * preselected options all change what is charged. convertToCartProduct turns the same kind of
 * choice map into a cart line.
 */
package com.bribenor.domain.usecase.product

import com.bribenor.domain.repository.ProductRepository
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import org.junit.Assert.assertEquals
import org.junit.Test
import product.Dependency
import product.Product
import product.ProductTier
import product.ProductTierOption
import product.SelectionType

/** What a product costs with the options chosen on its page, and the cart line it becomes. */
class ProductPriceTest {

    private val products = ProductUseCaseImpl(fake<ProductRepository>())

    /**
     * Small costs nothing extra and large adds 1.5 to the base price.
     */
    private val size = ProductTier(
        code = "size", type = SelectionType.RADIO,
        options = mutableListOf(ProductTierOption(code = "small", price = 0.0), ProductTierOption(code = "large", price = 1.5))
    )
    /**
     * One chosen option is free; cheese is priced 0.8 instead of 0.5 when large is chosen; bacon
     * starts selected.
     */
    private val extras = ProductTier(
        code = "extras", type = SelectionType.CHECKBOX, freeOptions = 1,
        options = mutableListOf(
            ProductTierOption(code = "cheese", price = 0.5, dependencies = listOf(Dependency(code = "large", price = 0.8, isEnabled = true))),
            ProductTierOption(code = "olives", price = 0.3),
            ProductTierOption(code = "bacon", price = 1.0, isSelected = true)
        )
    )
    /**
     * The base price is 5.0, the starting point of every sum below.
     */
    private val pizza = Product(code = "pizza", name = "Pizza", price = 5.0, tiers = listOf(size, extras))

    /**
     * Worked sum: 5.0 base + 1.5 large + 0.0 cheese + 0.3 olives = 6.8.
     */
    @Test
    fun chosenOptionsAddTheirPriceAfterTheTiersFreeOnes() {
        // cheese is the tier's one free option; olives is charged.
        assertEquals(6.8, products.calculatePrice(pizza, mapOf("size" to listOf("large"), "extras" to listOf("cheese", "olives"))), 1e-9)
    }

    @Test
    fun aMatchingDependencyPricesTheOptionAndPreselectedCheckboxesAreNotCharged() {
        // With freeOptions set to 0, every chosen extra is priced by its own rules: 5.0 + 1.5 +
        // 0.8 + 0.0 = 7.3.
        val noFreeOptions = pizza.copy(tiers = listOf(size, extras.copy(freeOptions = 0)))

        // cheese costs 0.8 with large chosen; bacon came preselected and adds nothing.
        assertEquals(7.3, products.calculatePrice(noFreeOptions, mapOf("size" to listOf("large"), "extras" to listOf("cheese", "bacon"))), 1e-9)
    }

    /**
     * The codes follow the product's tier order (size before extras), and within a tier they keep
     * the order chosen. The repeated large appears once, and the "other" tier, which the product
     * lacks, is dropped. The total is the unit price times the quantity: 6.8 × 2 = 13.6.
     */
    @Test
    fun theCartLineCarriesTheChosenCodesInTierOrderAndTheTotalForItsQuantity() {
        val line = products.convertToCartProduct(
            pizza, 2, 7L, "no onions", 6.8,
            mapOf("extras" to listOf("olives", "cheese"), "size" to listOf("large", "large"), "other" to listOf("x")),
            "list", null
        )

        assertEquals("pizza", line.productId)
        assertEquals(listOf("large", "olives", "cheese"), line.materials)
        assertEquals(13.6, line.totalPrice, 1e-9)
        assertEquals(7L, line.offerLine)
        assertEquals("list", line.flowOrigin)
    }
}
