/*
 * Turns a tier of product options, with fields named by Gson keys, into product.ProductTier,
 * returning null when code or name is missing. Numeric and flag fields fall back to zero or false.
 * The tier's type decides both the domain SelectionType and whether a lone available option is
 * selected automatically.
 */
package app.product.api

import product.ProductTier
import product.ProductTierOption
import product.SelectionType
import com.google.gson.annotations.SerializedName

data class ApiProductTier(
    @SerializedName(value = "code")
    val code: String? = null,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "order")
    val order: Int? = 0,
    @SerializedName(value = "type")
    val type: OptionType? = null,
    @SerializedName(value = "maximum_selections")
    val maximumSelections: Int? = 0,
    @SerializedName(value = "shortage")
    val isShortage: Boolean? = false,
    @SerializedName(value = "dependent_options")
    val dependentOptions: List<String>? = null,
    @SerializedName(value = "free_options")
    val freeOptions: Int? = 0,
    @SerializedName(value = "options")
    val options: List<ApiProductTierOption>? = null,
) {
    private fun optionsToDomainModel(
        options: List<ApiProductTierOption>?,
        type: OptionType?
    ): List<ProductTierOption> {
        // Options whose own conversion returns null are dropped; a null list gives an empty one.
        var domainOptions = options?.mapNotNull { it.toDomainModel() }?.toMutableList() ?: mutableListOf()
        // A radio tier with a single available option gets that option selected
        if (type == OptionType.RADIO) {
            val availableOptions = domainOptions.filter { !it.isInShortage }
            // E.g. three options with two in shortage leave one available, which gets isSelected
            // true; with two available nothing changes. Options in shortage are never altered.
            if (availableOptions.size == 1) {
                domainOptions = domainOptions.map { option ->
                    if (!option.isInShortage) (option.copy(isSelected = true)) else option
                }.toMutableList()
            }
        }

        return domainOptions
    }

    fun toDomainModel(): ProductTier? {
        return if (this.code != null && this.name != null)
            ProductTier(
                code = code,
                name = name,
                order = order ?: 0,
                type = if (this.type == OptionType.RADIO) SelectionType.RADIO else SelectionType.CHECKBOX,
                maximumSelections = maximumSelections ?: 0,
                isInShortage = isShortage ?: false,
                dependentOptions = dependentOptions?.toMutableList() ?: mutableListOf(),
                freeOptions = freeOptions ?: 0,
                options = optionsToDomainModel(options = options, type = type).toMutableList()
            )
        else null
    }
}
