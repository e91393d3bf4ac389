/*
 * Gson-mapped address record, with each property tied to a JSON key. Every field except
 * description may be null.
 */
package app.api2

import com.google.gson.annotations.SerializedName

/**
 * description has no default, so Kotlin callers must always pass it.
 */
data class ApiAddress(
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("zip")
    val zip: String? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("area")
    val area: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("description")
    val description: String
)
