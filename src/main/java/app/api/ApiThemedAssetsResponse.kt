/*
 * Extends ErrorResponse; Gson reads ThemeColors from the JSON key data into theme.
 */
package app.api

import api3.ErrorResponse
import app.api.asset.ThemeColors
import com.google.gson.annotations.SerializedName

data class ApiThemedAssetsResponse(
        @SerializedName("data")
        val theme: ThemeColors? = null
) : ErrorResponse()
