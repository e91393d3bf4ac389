/*
 * Holds a deep link URL with extra data that defaults to an empty map.
 */
package app.action

data class DeeplinkParameters(
    val deepLinkUrl: String,
    val data: Map<String, Any?> = mapOf()
)
