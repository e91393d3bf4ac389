package listitem

import androidx.annotation.StringRes

/**
 * A section title row: a string resource, or a plain text when there is none.
 */
data class ListTitleItem(
    val title: String? = null,
    @StringRes val titleRes: Int? = null
) : AdapterItem
