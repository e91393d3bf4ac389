package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.catalog

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

/**
 * The placeholder shown while a catalog link is resolved: it either opens the category the link
 * leads to or leaves on error.
 */
interface CatalogPlaceholderView : BaseView {
    fun openExploreCategoryFragment(categoryCode: String?, subCategoryCode: String)
    fun onError()
}
