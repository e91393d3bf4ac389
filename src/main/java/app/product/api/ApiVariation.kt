/*
 * Maps a raw type and data string pair to a TierValue subtype chosen by the matching
 * DomainVariationType.
 */
package app.product.api

import product.DomainVariationType
import product.TierValue

data class ApiVariation(
    val type: String? = null,
    val data: String? = null,
) {
    fun toDomainModel(): TierValue? {
        // The type must equal some entry's value exactly; with no match, or with null data, the
        // result is null.
        val type = DomainVariationType.entries.firstOrNull { it.value == type } ?: return null
        val data = data ?: return null

        return when (type) {
            DomainVariationType.COLOR -> TierValue.ColorValue(data)
            DomainVariationType.IMAGE -> TierValue.ImageValue(data)
            DomainVariationType.TEXT -> TierValue.TextValue(data)
        }
    }
}
