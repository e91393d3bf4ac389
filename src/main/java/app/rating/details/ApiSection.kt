package app.rating.details

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A section of an order rating: its type says how its raw attributes are read.
 */
data class ApiSection(
    @SerializedName("type") val type: String? = null,
    @SerializedName("attributes") val attributes: List<JsonElement>? = null
)
