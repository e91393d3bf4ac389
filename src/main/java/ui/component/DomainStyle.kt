/*
 * Background colour given as optional hex text or optional integer resource.
 */
package ui.component

data class DomainStyle(
    val backgroundColorHex: String?,
    val backgroundColorRes: Int? = null,
)
