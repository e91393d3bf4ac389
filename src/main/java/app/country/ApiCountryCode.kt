/*
 * Holds one country entry read by Gson, mapping JSON keys like phone_prefix onto properties;
 * absent keys stay null.
 */
package app.country

import com.google.gson.annotations.SerializedName

data class ApiCountryCode(
    @SerializedName("flag") val countryFlag: String? = null,
    @SerializedName("name") val countryName: String? = null,
    @SerializedName("phone_prefix") val countryCode: String? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null,
)
