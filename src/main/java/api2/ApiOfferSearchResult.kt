/*
 * Gson maps one offer from a search response onto this model. Every property is nullable and
 * defaults to null, so a key missing from the JSON leaves that property null.
 */
package api2

import api4.ApiBadge
import com.google.gson.annotations.SerializedName
import app.product.api.ApiImages

/**
 * The JSON key "restaurant_id" fills shopId, and "calculated_price" fills minimumPrice.
 * minimumPrice arrives as a String, while price and amount are Doubles.
 */
data class ApiOfferSearchResult(
    @SerializedName("id")           val id: Long?         = null,
    @SerializedName("title")        val title: String?    = null,
    @SerializedName("description")  val description: String? = null,
    @SerializedName("tag")          val tag: String?      = null,
    @SerializedName("mode")         val mode: String?     = null,
    @SerializedName("price")        val price: Double?    = null,
    @SerializedName("logo")         val logo: String?     = null,
    @SerializedName("badge")        val badge: ApiBadge?  = null,
    @SerializedName("restaurant_id") val shopId: Long?    = null,
    @SerializedName("amount")       val amount: Double?   = null,
    @SerializedName("images")            val images: ApiImages? = null,
    @SerializedName("calculated_price") val minimumPrice: String? = null,
    @SerializedName("show_discount")    val showDiscount: Boolean? = null,
)
