package mapper

import app.cart3.CategoryModel
import category.ProductCategory

/**
 * Maps the shop catalogue's categories to the categories the category navigation lists.
 */
object ShopProfileMapper {

    fun transformToShopProfileCategory(category: CategoryModel, withImage: Boolean = true): ProductCategory =
        ProductCategory(
            code = category.code,
            title = category.name,
            image = if (withImage) category.icon else null
        )

    fun transformToShopProfileCategories(categories: List<CategoryModel>): List<ProductCategory> =
        categories.map { transformToShopProfileCategory(it) }
}
