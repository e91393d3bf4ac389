package api

import com.google.gson.annotations.SerializedName

/**
 * An address as the backend sends and receives it (app/mapper3 maps it to and from the domain
 * Address). Every field may be absent.
 */
data class ApiAddress(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("street_number") val streetNumber: String? = null,
    @SerializedName("zip") val zip: String? = null,
    @SerializedName("area") val area: ApiArea? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("floor") val floor: String? = null,
    @SerializedName("doorbell_name") val doorbellName: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("details") val details: String? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null,
    @SerializedName("is_served") val isServed: Boolean? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("hash") val hash: String? = null
)
