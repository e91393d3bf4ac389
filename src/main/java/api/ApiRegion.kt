package api

import com.google.gson.annotations.SerializedName

/**
 * A city with its areas; it becomes a domain City.
 */
data class ApiRegion(
    @SerializedName("name") val name: String? = null,
    @SerializedName("areas") val areas: List<ApiArea>? = null
)
