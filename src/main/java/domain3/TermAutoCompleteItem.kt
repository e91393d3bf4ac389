/*
 * Autocomplete entry for a suggested term; vertical type is optional and uuid random by default.
 */
package domain3

import java.util.UUID

data class TermAutoCompleteItem(
    val value: String,
    val verticalType: String? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : CuisineSearchItem()
