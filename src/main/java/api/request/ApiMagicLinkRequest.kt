/*
 * Request body carrying one optional key, null when left out.
 */
package api.request

data class ApiMagicLinkRequest(
    val key: String? = null
)
