/*
 * Maps a category code chosen in the navigation bottom sheet to its position and selects that tab
 * on the fragment's TabLayout. The work is posted to the tab layout's queue, so the binding is
 * read again when it runs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import category.ProductCategory
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.ProductCategoriesNavigationBottomSheet

internal class CategoryNavigationBinder(
    private val categories: List<ProductCategory>,
    private val fragment: RestaurantFragment
) : ProductCategoriesNavigationBottomSheet.ProductCategoriesNavigationListener {

    override fun onProductCategoryNavigationChanged(categoryCode: String) {
        // An unknown code gives -1, and getTabAt(-1) returns null, so no tab is selected, but
        // tabToSelect is still cleared.
        val index = categories.indexOfFirst { it.code == categoryCode }
        fragment.binding?.tabLayout?.post {
            fragment.binding?.tabLayout?.getTabAt(index)?.apply {
                fragment.binding?.menuList?.stopScroll()
                select()
            }
            fragment.tabToSelect = null
        }
    }
}
