/*
 * Carries a nullable section type plus attributes kept as raw, unparsed Gson JSON elements.
 */
package api2

import com.google.gson.JsonElement
data class ApiShopRatingSection(
    val type: String? = null,
    val attributes: List<JsonElement>? = null
)
