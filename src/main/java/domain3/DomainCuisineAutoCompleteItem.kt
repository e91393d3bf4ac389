/*
 * Cuisine autocomplete entry that can be used as a CuisineSearchItem.
 */
package domain3

import java.util.UUID

data class DomainCuisineAutoCompleteItem(
    val imageUrl: String?,
    val title: String,
    val terms: String,
    override val uuid: String = UUID.randomUUID().toString(),
) : CuisineSearchItem()
