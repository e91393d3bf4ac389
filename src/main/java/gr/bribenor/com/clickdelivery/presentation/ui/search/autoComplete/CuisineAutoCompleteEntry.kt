/*
 * Cuisine suggestion for autocomplete that adds a reference id and an icon to the common fields.
 * Every field has a default, so an entry can be built from any subset of them.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete

import domain.combo.ViewText
import domain.combo.ViewTextString

data class CuisineAutoCompleteEntry(
    val refUuid: String? = null,
    override val title: ViewText = ViewTextString(""),
    val icon: String? = null,
    override val category: AutoCompleteCategory? = null,
    override val tag: AutoCompleteItemType? = null,
    override val searchTerm: String = "",
    override val name: String = "",
    override val position: Int? = null,
    override val searchRequestId: String? = null,
) : AutoCompleteItem()
