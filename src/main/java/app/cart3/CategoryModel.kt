/*
 * Holds a category tree whose items mix products and offers. Every query takes a filterOffersOnly
 * flag that is applied the same way at every depth. When the flag is set, getCategories hides
 * children whose whole subtree has itemsCount zero. The flatten helpers walk the visible tree
 * depth first and collect products or offers into one list.
 */
package app.cart3

import app.media.Background
import app.search.model.CartItem
import offer.Offer
import product.Product
import ui.component.LabelTextComponent

/**
 * Equality, hashCode and copy cover all eleven constructor properties, including the private
 * categories list. The products and offers properties are computed, not stored.
 */
data class CategoryModel(
    var code: String,
    var name: String, // category name
    var description: String? = null,
    var order: Int? = null,
    var tags: List<String> = ArrayList(),
    var icon: String? = null,
    private var categories: List<CategoryModel> = ArrayList(),
    var items: List<CartItem> = ArrayList(),
    var consent: LabelTextComponent? = null,
    var itemsCount: Int = 0,
    val asset: Background? = null,
) {
    constructor() : this("", "", null, null, ArrayList(), null, ArrayList(), ArrayList(), null, 0, null)

    fun hasOnlyOffers(): Boolean {
        // This is recursive. A node with itemsCount 0 and no subcategories yields true, because
        // all on an empty list is true. A nonzero itemsCount anywhere in the subtree makes it
        // false.
        return if (this.itemsCount == 0) categories.all { it.hasOnlyOffers() } else false
    }

    /**
     * Takes name first, unlike the primary constructor, which takes code first.
     */
    constructor(name: String, code: String) : this(code, name, null, null, ArrayList(), null, ArrayList(), ArrayList(), null, 0, null)

    fun shouldOpenCategoryList(filterOffersOnly: Boolean): Boolean {
        // True when more than one visible subcategory exists, or when any visible subcategory has
        // visible children of its own. For example, a single leaf child gives false.
        return this.getCategories(filterOffersOnly).firstOrNull { !it.getCategories(filterOffersOnly).isNullOrEmpty() } != null
                || this.getCategories(filterOffersOnly).size > 1
    }

    /**
     * Does not take the size of [items] into account.
     * @return true if none of the categories has subcategories.
     */
    fun shouldShowExplore(filterOffersOnly: Boolean): Boolean {
        return this.getCategories(filterOffersOnly).filter {
            it.getCategories(filterOffersOnly).isNotEmpty()
        }.isEmpty()
    }

    /**
     * A new list is built on every read, so adding to it leaves items unchanged.
     */
    val products: MutableList<Product>
        get() = items.filterIsInstance<Product>().toMutableList()

    val offers: MutableList<Offer>
        get() = items.filterIsInstance<Offer>().toMutableList()

    private fun flattenMenuItems(
            result: MutableList<Product>,
            categories: List<CategoryModel>,
            filterOffersOnly: Boolean
    ) {
        // Each category's own products go in before those of its subcategories, so the result is
        // in pre-order.
        categories.forEach { category ->
            result.addAll(category.products)
            if (category.getCategories(filterOffersOnly).isNotEmpty()) {
                flattenMenuItems(
                        result = result,
                        categories = category.getCategories(filterOffersOnly),
                        filterOffersOnly = filterOffersOnly
                )
            }
        }
    }

    private fun flattenOffers(
            result: MutableList<Offer>,
            categories: List<CategoryModel>,
            filterOffersOnly: Boolean
    ) {
        categories.forEach { category ->
            result.addAll(category.offers)
            if (category.getCategories(filterOffersOnly).isNotEmpty()) {
                flattenOffers(
                        result = result,
                        categories = category.getCategories(filterOffersOnly),
                        filterOffersOnly = filterOffersOnly
                )
            }
        }
    }

    fun getAllItems(filterOffersOnly: Boolean): List<Product> {
        // Starts from a fresh copy of this node's products, then appends every visible
        // descendant's products, root first.
        return products.also { flattenMenuItems(result = it, categories = this.getCategories(filterOffersOnly), filterOffersOnly = filterOffersOnly) }
    }

    fun getAllOffers(filterOffersOnly: Boolean): List<Offer> {
        // Works like getAllItems: this node's offers come first, then those of each visible
        // descendant.
        return offers.also { flattenOffers(result = it, categories = getCategories(filterOffersOnly), filterOffersOnly = filterOffersOnly) }
    }

    fun getCategories(filterOffersOnly: Boolean): List<CategoryModel> {
        // With filtering on, returns a new list without the hidden children. Otherwise it returns
        // the stored list itself.
        return if (filterOffersOnly) this.categories.filterNot { it.hasOnlyOffers() }.toMutableList() else this.categories
    }
}
