/*
 * Tooltip keyed by a required id; title, subtitle and icon are optional.
 */
package ui.component

data class DomainTooltip(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null
)
