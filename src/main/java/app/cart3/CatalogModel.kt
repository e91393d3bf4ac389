/*
 * Holds the catalog's categories, discounts, filters and two business flags, and answers queries
 * on the category tree. Categories can be read as the top level or as a flattened list that
 * includes nested categories.
 */
package app.cart3

import filter.Filter

data class CatalogModel(

    private var categories: List<CategoryModel> = ArrayList(),
    var discounts: List<DiscountModel> = ArrayList(),

    val filters: List<Filter> = emptyList(),

    var hasBusinessDiscount: Boolean,
    var hasJoker: Boolean

) {

    /**
     * For each category, appends its child categories and then recurses into them, so the list is
     * built depth first.
     */
    private fun flattenCategories(
        acc: MutableList<CategoryModel>,
        categories: List<CategoryModel>,
        includeOffers: Boolean
    ) {
        categories.forEach {
            acc.addAll(it.getCategories(includeOffers))
            if (it.getCategories(includeOffers).isNotEmpty()) {
                flattenCategories(acc, it.getCategories(includeOffers), includeOffers)
            }
        }
    }

    /**
     * Get main categories.
     */
    fun getCategories(includeOffers: Boolean): List<CategoryModel> {
        // When includeOffers is true, categories whose hasOnlyOffers() is true are left out. When
        // it is false, the list is returned unfiltered.
        return if (includeOffers)
            categories.filter { !it.hasOnlyOffers() }.toList() else categories
    }


    fun getFlattenedCategories(includeOffers: Boolean): List<CategoryModel> {
        val result = mutableListOf<CategoryModel>()
        // Top-level categories are added unfiltered, before any descendants.
        result.addAll(categories)
        flattenCategories(result, categories, includeOffers)
        return result
    }

    fun hasOffers(): Boolean {
        // Only top-level categories are checked, not nested ones.
        return categories.any { it.offers.isNotEmpty() }
    }
}
