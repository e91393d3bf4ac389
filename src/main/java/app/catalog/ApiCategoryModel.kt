/*
 * Converts a Gson-deserialized category tree into a CategoryModel, mapping each non-null item
 * through ItemMapper and recursing into child categories. With flattening on, each category's item
 * list also collects the items of all its descendants, depth-first.
 */
package app.catalog

import api4.ApiBaseModel
import app.api.asset.ApiAsset
import app.cart3.CategoryModel
import app.product.api.ApiProduct
import app.search.mapper.ItemMapper
import app.search.model.CartItem
import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.component.BaseComponent
import org.json.JSONException
import ui.component.LabelTextComponent

data class ApiCategoryModel(
    @SerializedName("category_slug") var code: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("order") var order: Int?,
    @SerializedName("tags") var tags: List<String>?,
    @SerializedName("icon") var icon: String?,
    @SerializedName("categories") var categories: List<ApiCategoryModel?>?,
    @SerializedName("items") var items: List<ApiBaseModel?>?,
    @SerializedName("requires_consent") var requiresConsent: Boolean?,
    @SerializedName("consent_component") var consentComponent: BaseComponent? = null,
    @SerializedName("item_count") var itemsCount: Int?,
    @SerializedName("asset") val asset: ApiAsset? = null
) {
    // Recursively appends the items of all nested categories to the given list.
    private fun flattenMenuItems(list: MutableList<CartItem>, categories: List<ApiCategoryModel?>?) {
        categories?.forEach { category ->
            list.addAll(category?.items?.mapNotNull { item -> item?.let { ItemMapper.toDomainModel(it) } }?.toMutableList() ?: mutableListOf<CartItem>())
            if (category?.categories != null && category.categories?.size ?: 0 > 0) {
                flattenMenuItems(list, category?.categories)
            }
        }
    }

    @Throws(JSONException::class)
    fun toDomainModel(shouldFlattenItems: Boolean): CategoryModel? {
        // Code and name are required; a category missing either maps to null, and its parent's
        // mapNotNull drops it.
        if (code == null || name == null) return null

        // Null entries and items ItemMapper maps to null are skipped; a null list becomes an empty
        // mutable list that flattening can append to.
        val domainItems: MutableList<CartItem> = items?.mapNotNull { item -> item?.let { ItemMapper.toDomainModel(it) } }?.toMutableList() ?: mutableListOf<CartItem>()
        if (shouldFlattenItems) {
            // Descendant items follow the category's own items. Example: items [a], child [b],
            // grandchild [c] gives [a, b, c]; the child, mapped below with the same flag, gets [b,
            // c].
            flattenMenuItems(domainItems, categories)
        }
        // A converted component that is not a LabelTextComponent is passed as null by the safe
        // cast below.
        val domainComponent = consentComponent?.toDomainComponent()
        // Without item_count, the count is the direct ApiProduct items only, never flattened ones:
        // [product, product, other] gives 2.
        return CategoryModel(
            code.orEmpty(),
            name.orEmpty(),
            description.orEmpty(),
            order,
            tags ?: mutableListOf(),
            icon,
            categories?.mapNotNull { category ->
                category?.toDomainModel(shouldFlattenItems)
            }?.toMutableList() ?: mutableListOf(),
            domainItems,
            domainComponent as? LabelTextComponent,
            itemsCount ?: (items?.filterIsInstance<ApiProduct>()?.size ?: 0),
            asset?.toDomainModel()
        )
    }
}
