/*
 * Holds the payload of an autocomplete reply: suggestion lists plus meta, each nullable and null
 * by default.
 */
package app.api

import app.api2.ApiClassifiedSuggestion
import app.api2.ApiCuisineSection
import api2.ApiShopSuggestion
import com.google.gson.annotations.SerializedName

/**
 * Gson maps restaurants to shops and popular to populars; populars may also hold null entries,
 * which terms may not.
 */
data class ApiSearchAutocompleteSuggestion(
        @SerializedName("restaurants")
        val shops: List<ApiShopSuggestion>? = null,
        @SerializedName("terms")
        val terms: List<String>? = null,
        @SerializedName("sections")
        val sections: List<ApiCuisineSection>? = null,
        @SerializedName("popular")
        val populars: List<String?>? = null,
        @SerializedName("meta")
        val meta: Meta? = null,
        @SerializedName("classified_suggestions")
        val classifiedSuggestions: List<ApiClassifiedSuggestion>? = null,
)
