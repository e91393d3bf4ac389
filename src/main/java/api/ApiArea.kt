package api

import com.google.gson.annotations.SerializedName

/**
 * An area (neighbourhood) of a city, inside an address or a region.
 */
data class ApiArea(
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("is_served") val isServed: Boolean? = null,
    @SerializedName("aliases") val aliases: List<String>? = null
)
