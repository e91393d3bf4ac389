/*
 * Turns catalogue categories into the navigation's category rows, and an API sponsored block into
 * its domain form; the list mapping goes through the single-category one with images kept.
 */
package mapper

import api4.ApiSponsoredInfo
import app.cart3.CategoryModel
import app.search.model.SponsoredInfo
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

/**
 * A missing title, subtitle or vertical name becomes an empty string, while a missing messages
 * block stays null.
 */
fun ApiSponsoredInfo.toDomainModel(): SponsoredInfo = SponsoredInfo(
    messages = messages?.let { SponsoredInfo.Messages(title = it.title.orEmpty(), subtitle = it.subtitle.orEmpty()) },
    icon = icon,
    verticalName = verticalName.orEmpty()
)
