/*
 * Gson-mapped suggestion pairing a search term with optional vertical type strings.
 */
package app.api2

import com.google.gson.annotations.SerializedName

data class ApiClassifiedSuggestion(
    @SerializedName("search_term")
    val searchTerm: String? = null,
    @SerializedName("vertical_types")
    val verticalTypes: List<String>? = null
)
