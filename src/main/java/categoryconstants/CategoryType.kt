package categoryconstants

import app.cart3.CategoryModel

/**
 * The shop menu's own categories, handed to the category callbacks by the offers and order-again
 * shortcuts; only their codes are read.
 */
object CategoryType {
    val OFFERS = CategoryModel(ReorderConstants.OFFERS, ReorderConstants.OFFERS)
    val REORDER = CategoryModel(ReorderConstants.REORDER, ReorderConstants.REORDER)
}
