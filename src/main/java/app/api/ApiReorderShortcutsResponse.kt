/*
 * Extends ErrorResponse; Gson reads the list of reorder shortcut shops from the JSON key data into
 * shops.
 */
package app.api

import api.userorder.ApiReorderShortcutShop
import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

data class ApiReorderShortcutsResponse(
        @SerializedName("data")
        val shops: List<ApiReorderShortcutShop>? = null) : ErrorResponse()
