/*
 * Common shape shared by every autocomplete suggestion, so cuisine and search entries can be
 * handled as one sealed type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete

import domain.combo.ViewText

sealed class AutoCompleteItem {
    abstract val title: ViewText
    abstract val category: AutoCompleteCategory?
    abstract val tag: AutoCompleteItemType?
    abstract val searchTerm: String
    abstract val name: String
    abstract val position: Int?
    abstract val searchRequestId: String?
}
