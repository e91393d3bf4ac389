/*
 * Gson-mapped titled section whose cuisines property reads the JSON key "items".
 */
package app.api2

import com.google.gson.annotations.SerializedName

data class ApiCuisineSection(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("items")
    val cuisines: List<ApiCuisineSuggestion>? = null
)
