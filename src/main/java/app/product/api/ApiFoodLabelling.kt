/*
 * Gson-parsed food labelling, holding its rendered markup and a description, both optional.
 */
package app.product.api

import com.google.gson.annotations.SerializedName

data class ApiFoodLabelling(
    @SerializedName("render") val html: String? = null,
    @SerializedName("description") val description: String? = null
)
