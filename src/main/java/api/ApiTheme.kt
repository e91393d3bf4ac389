/*
 * Describes one theme by name, description and hash, with JSON keys mapped through Gson
 * annotations.
 */
package api

import com.google.gson.annotations.SerializedName

data class ApiTheme(
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("hash") val hash: String? = null,
)
