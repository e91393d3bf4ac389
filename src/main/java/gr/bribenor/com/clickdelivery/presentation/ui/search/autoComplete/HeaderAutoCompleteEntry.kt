/*
 * Autocomplete row with only the shared AutoCompleteItem fields, so every argument is optional:
 * the title defaults to an empty ViewTextString, and the rest default to empty strings or null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete

import domain.combo.ViewText
import domain.combo.ViewTextString

data class HeaderAutoCompleteEntry(
    override val title: ViewText = ViewTextString(""),
    override val category: AutoCompleteCategory? = null,
    override val tag: AutoCompleteItemType? = null,
    override val searchTerm: String = "",
    override val name: String = "",
    override val position: Int? = null,
    override val searchRequestId: String? = null,
) : AutoCompleteItem()
