package categoryconstants

/**
 * Codes of the shop menu's own categories, the ones that are not in the catalog: the previous
 * orders ("reorder") and the offers.
 */
object ReorderConstants {
    const val REORDER = "reorder"
    const val OFFERS = "offers"
}
