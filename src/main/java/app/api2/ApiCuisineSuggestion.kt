/*
 * Gson-mapped cuisine entry; the JSON key "image" maps to imageUrl, and all fields are optional.
 */
package app.api2

import com.google.gson.annotations.SerializedName

data class ApiCuisineSuggestion(
    @SerializedName("image")
    val imageUrl: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("terms")
    val terms: String? = null
)
