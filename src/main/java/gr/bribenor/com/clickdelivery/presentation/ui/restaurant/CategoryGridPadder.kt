package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import app.cart3.CategoryModel

/**
 * Adds a padding of null items up to the grid column count.
 *
 * @param gridCategoryColumnCount The number of grid columns.
 *
 * @return a list of category models with at least gridCategoryColumnCount items.
 */
internal class CategoryGridPadder(
    private val gridCategoryColumnCount: Int
) : (List<CategoryModel?>) -> List<CategoryModel?> {

    /**
     * Always returns a new list. For example, 3 columns and 1 item give [item, null, null]. Lists
     * already at least that long are copied unchanged.
     */
    override fun invoke(categoryList: List<CategoryModel?>): List<CategoryModel?> {
        return ArrayList<CategoryModel?>().apply {
            addAll(categoryList)
            if (categoryList.size < gridCategoryColumnCount) {
                val extraItems = gridCategoryColumnCount - categoryList.size
                repeat(extraItems) { add(null) }
            }
        }
    }
}
