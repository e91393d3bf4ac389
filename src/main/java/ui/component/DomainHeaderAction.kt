/*
 * Pairs an optional title with an optional image URL; either may be null.
 */
package ui.component

data class DomainHeaderAction(
    val title: String?,
    val imageUrl: String?
)
