/*
 * Describes sponsored content: optional title and subtitle messages, an optional icon and a
 * vertical name.
 */
package app.search.model

data class SponsoredInfo(
    val messages: Messages? = null,
    val icon: String? = null,
    val verticalName: String = "",
) {
    data class Messages(
        val title: String = "",
        val subtitle: String = "",
    )
}
