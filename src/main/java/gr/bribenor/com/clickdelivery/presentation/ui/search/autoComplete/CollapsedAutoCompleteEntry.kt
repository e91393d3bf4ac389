/*
 * Autocomplete row that groups a list of item entries, alongside the shared fields every
 * AutoCompleteItem subclass overrides.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete

import domain.combo.ViewText
import domain.combo.ViewTextString

/**
 * The entry list is the only parameter without a default, and since it is mutable and part of this
 * data class, changing it changes equals and hashCode.
 */
data class CollapsedAutoCompleteEntry(
    override val title: ViewText = ViewTextString(""),
    override val category: AutoCompleteCategory? = null,
    override val tag: AutoCompleteItemType? = null,
    override val searchTerm: String = "",
    override val name: String = "",
    override val position: Int? = null,
    override val searchRequestId: String? = null,
    val hiddenSearchAutoCompleteEntries: MutableList<ItemAutoCompleteEntry>
) : AutoCompleteItem()
