/*
 * Builds a size tier of radio options and an extras tier of checkbox options, then checks
 * TierSelection and the tier and option models against them. The extras carry the rules under
 * test: cheese has a dependency that reprices it when large is chosen, truffle has a dependency on
 * small marked not enabled, and olives is in shortage. Each TierSelection takes the codes chosen
 * so far across the whole product, so its results depend on what the other tiers hold.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import product.Dependency
import product.ProductTier
import product.ProductTierOption
import product.SelectionType
import product.TierSelection

/**
 * The rules a product's option tiers follow on the product page: how many options a tier takes,
 * which options are offered once others are chosen, and what a chosen option costs.
 */
class ProductOptionSelectionTest {

    private val small = ProductTierOption(code = "small", name = "Small", price = 0.0)
    private val large = ProductTierOption(code = "large", name = "Large", price = 1.5)

    private val size = ProductTier(code = "size", name = "Size", type = SelectionType.RADIO, options = mutableListOf(small, large))

    /**
     * The dependency on large gives cheese a price of 0.8 when large is chosen; otherwise cheese
     * costs its own 0.5.
     */
    private val cheese = ProductTierOption(
        code = "cheese", name = "Cheese", price = 0.5,
        dependencies = listOf(Dependency(code = "large", price = 0.8, isEnabled = true))
    )
    /**
     * The disabled dependency on small hides truffle once small is chosen and unavailable options
     * are hidden.
     */
    private val truffle = ProductTierOption(
        code = "truffle", name = "Truffle", price = 3.0,
        dependencies = listOf(Dependency(code = "small", price = 3.0, isEnabled = false))
    )
    private val olives = ProductTierOption(code = "olives", name = "Olives", price = 0.3, isInShortage = true)

    private val extras = ProductTier(
        code = "extras", name = "Extras", type = SelectionType.CHECKBOX, maximumSelections = 2,
        options = mutableListOf(cheese, truffle, olives)
    )

    @Test
    fun aCheckboxTierTakesOptionsUpToItsMaximum() {
        // A checkbox tier counts as optional. With a maximum of 2, one chosen extra leaves room
        // and two fill the tier.
        val selection = TierSelection(listOf("large"), extras, shouldShowPrice = true, shouldHideUnavailableTiers = false)

        assertTrue(selection.isOptional())
        assertFalse(selection.hasMaximumSelectionReached(listOf("cheese")))
        assertTrue(selection.hasMaximumSelectionReached(listOf("cheese", "truffle")))
    }

    @Test
    fun aTierWithoutAMaximumNeverFills() {
        // A maximum of 0 sets no limit, so even all three extras do not fill the tier.
        val selection = TierSelection(emptyList(), extras.copy(maximumSelections = 0), shouldShowPrice = true, shouldHideUnavailableTiers = false)

        assertFalse(selection.hasMaximumSelectionReached(listOf("cheese", "truffle", "olives")))
    }

    @Test
    fun aRadioTierIsRequired() {
        val selection = TierSelection(listOf("small"), size, shouldShowPrice = true, shouldHideUnavailableTiers = false)

        assertFalse(selection.isOptional())
        assertEquals(listOf("small"), selection.getSelectedTierOptionCodes())
    }

    @Test
    fun onlyTheTiersOwnCodesCountAsItsSelection() {
        // large belongs to the size tier and unknown to no tier, so only cheese counts for extras.
        val selection = TierSelection(listOf("large", "cheese", "unknown"), extras, shouldShowPrice = true, shouldHideUnavailableTiers = false)

        assertEquals(listOf("cheese"), selection.getSelectedTierOptionCodes())
    }

    @Test
    fun optionsThatTheChosenSizeDisablesOrThatAreOutOfStockAreHidden() {
        // With small chosen, truffle is hidden by its disabled dependency and olives by its
        // shortage, which leaves cheese. With large chosen, only olives goes.
        val withSmall = TierSelection(listOf("small"), extras, shouldShowPrice = true, shouldHideUnavailableTiers = true)
        val withLarge = TierSelection(listOf("large"), extras, shouldShowPrice = true, shouldHideUnavailableTiers = true)

        assertEquals(listOf("cheese"), withSmall.getAllAvailableOptions().map { it.code })
        assertEquals(listOf("cheese", "truffle"), withLarge.getAllAvailableOptions().map { it.code })
    }

    @Test
    fun unavailableOptionsStayListedWhenTheShopShowsThem() {
        val selection = TierSelection(listOf("small"), extras, shouldShowPrice = true, shouldHideUnavailableTiers = false)

        assertEquals(listOf("cheese", "truffle", "olives"), selection.getAllAvailableOptions().map { it.code })
    }

    @Test
    fun aChosenOptionCostsWhatTheChosenSizeSays() {
        // Cheese with large takes the dependency's 0.8, and with small its own 0.5. Large has no
        // dependencies and keeps 1.5.
        assertEquals(0.8, cheese.getItemPrice(listOf("large", "cheese")), 0.0)
        assertEquals(0.5, cheese.getItemPrice(listOf("small", "cheese")), 0.0)
        assertEquals(1.5, large.getItemPrice(listOf("large")), 0.0)
    }

    @Test
    fun aTierWaitsForTheOptionsItDependsOn() {
        // The sauces tier lists large as a dependent option, so it can be enabled only once large
        // is chosen. A copy in shortage stays disabled even then.
        val sauces = ProductTier(code = "sauces", type = SelectionType.CHECKBOX, dependentOptions = mutableListOf("large"), options = mutableListOf(cheese))

        assertFalse(sauces.canBeEnabled(listOf("small")))
        assertTrue(sauces.canBeEnabled(listOf("large")))
        assertFalse(sauces.copy(isInShortage = true).canBeEnabled(listOf("large")))
        // The names follow the tier's option order, cheese before truffle, not the order of the
        // codes given.
        assertEquals(listOf("Cheese", "Truffle"), extras.getDescriptionExtras(listOf("truffle", "cheese")))
    }
}
