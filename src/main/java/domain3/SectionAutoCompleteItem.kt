/*
 * Autocomplete entry that groups cuisine suggestions under a title; uuid is random unless given.
 */
package domain3

import java.util.UUID

data class SectionAutoCompleteItem(
    val title: String,
    val cuisines: List<DomainCuisineAutoCompleteItem> = emptyList(),
    override val uuid: String = UUID.randomUUID().toString()
) : CuisineSearchItem()
