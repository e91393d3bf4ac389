/*
 * Turns one tier option parsed from JSON by Gson into the domain ProductTierOption. An option
 * without a code or name is dropped. A missing price becomes 0.0 and missing flags become false.
 * Missing dependencies become an empty list, and dependencies that cannot convert are left out.
 */
package app.product.api

import com.google.gson.annotations.SerializedName
import product.ProductTierOption

data class ApiProductTierOption(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: Double? = 0.0,
    @SerializedName("selected") val isSelected: Boolean? = false,
    @SerializedName("shortage") val isShortage: Boolean? = false,
    @SerializedName("dependencies") val dependencies: ArrayList<ApiDependency>? = null
) {
    fun toDomainModel(): ProductTierOption? {
        // A null code or name makes the whole option null rather than a partial ProductTierOption.
        val code = code ?: return null
        val name = name ?: return null
        return ProductTierOption(
            code = code,
            name = name,
            price = price ?: 0.0,
            isSelected = isSelected ?: false,
            isInShortage = isShortage ?: false,
            dependencies = dependencies?.mapNotNull { it.toDomainModel() }?.toMutableList() ?: mutableListOf(),
        )
    }
}
