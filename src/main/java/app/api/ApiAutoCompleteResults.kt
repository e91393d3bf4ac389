/*
 * Groups autocomplete matches into shop, offer, item and section lists plus request metadata,
 * parsed from JSON by Gson.
 */
package app.api

import com.google.gson.annotations.SerializedName
import app.api2.ApiCuisineSection
import app.api2.ApiItemSearchResult
import api2.ApiOfferSearchResult
import app.api2.RawShop

/**
 * Each list is filled from the JSON key of the same name, except that "restaurants" fills shops;
 * any absent key leaves its value null.
 */
data class ApiAutoCompleteResults(
    @SerializedName("restaurants")
    val shops: List<RawShop>? = null,

    @SerializedName("offers")
    val offers: List<ApiOfferSearchResult>? = null,

    @SerializedName("items")
    val items: List<ApiItemSearchResult>? = null,

    @SerializedName("sections")
    val sections: List<ApiCuisineSection>? = null,

    @SerializedName("meta")
    val meta: Meta? = null

)
