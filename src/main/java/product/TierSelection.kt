/*
 * Wraps a tier with its selected codes to decide which options to list, which selections belong to
 * the tier and whether the selection limit is hit.
 */
package product

data class TierSelection(val selectedCodes: List<String>, val tier: ProductTier, val shouldShowPrice: Boolean, val shouldHideUnavailableTiers: Boolean) {

    fun getAllAvailableOptions(): List<ProductTierOption> {
        if (shouldHideUnavailableTiers.not()) {
            return tier.options
        }
        return tier.options.filter { it.canBeEnabled(selectedCodes) }
    }

    // Keeps only the selected codes that match one of this tier's options.
    fun getSelectedTierOptionCodes() = selectedCodes.filter { selection -> tier.options.any { it.code == selection } }

    /**
     * Uses the passed list, not the stored selectedCodes; maximumSelections of 0 or less means no
     * limit, e.g. a limit of 2 with 2 codes gives true.
     */
    fun hasMaximumSelectionReached(selectedCodes: List<String>) = tier.maximumSelections > 0 && selectedCodes.size >= tier.maximumSelections

    fun isOptional() = tier.type == SelectionType.CHECKBOX
}
