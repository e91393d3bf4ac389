/*
 * Pairs a selected theme string with the available ApiTheme entries; either may be null.
 */
package api

import com.google.gson.annotations.SerializedName

data class ApiThemesContainer(
    @SerializedName("selected")
    val selected: String? = null,
    @SerializedName("available")
    val available: List<ApiTheme>? = null,
)
