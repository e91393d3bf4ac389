/*
 * Autocomplete row for a single item, which adds a reference id, an icon with its blur hash, a
 * badge and vertical fields to the shared AutoCompleteItem fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete

import badge.Badge
import domain.combo.ViewText
import domain.combo.ViewTextString

/**
 * Every parameter has a default, so callers can pass named arguments and leave missing fields
 * null. CollapsedAutoCompleteEntry keeps a list of these entries.
 */
data class ItemAutoCompleteEntry(
    val refUuid: String? = null,
    override val title: ViewText = ViewTextString(""),
    val icon: String? = null,
    val iconBlurHash: String? = null,
    val badge: Badge? = null,
    val verticalType: String? = null,
    val verticalText: Int? = null,
    override val category: AutoCompleteCategory? = null,
    override val tag: AutoCompleteItemType? = null,
    override val searchTerm: String = "",
    override val name: String = "",
    override val position: Int? = null,
    override val searchRequestId: String? = null
) : AutoCompleteItem()
