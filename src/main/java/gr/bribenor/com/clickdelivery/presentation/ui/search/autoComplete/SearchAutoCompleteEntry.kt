/*
 * Plain search-term suggestion for autocomplete, carrying only the shared fields. Each field
 * defaults to empty text or null, so callers set just what they need.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete

import domain.combo.ViewText
import domain.combo.ViewTextString

data class SearchAutoCompleteEntry(
    override val title: ViewText = ViewTextString(""),
    override val searchTerm: String = "",
    override val category: AutoCompleteCategory? = null,
    override val tag: AutoCompleteItemType? = null,
    override val name: String = "",
    override val position: Int? = null,
    override val searchRequestId: String? = null
) : AutoCompleteItem()
