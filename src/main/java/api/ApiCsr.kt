package api

import com.google.gson.annotations.SerializedName

/**
 * A charity (CSR) the provisioning offers at checkout: its texts, logo, the amounts to choose from
 * and the payment methods (API keys) it can be paid with.
 */
data class ApiCsr(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("info_title") val infoTitle: String? = null,
    @SerializedName("cart_title") val cartTitle: String? = null,
    @SerializedName("info_subtitle") val infoSubtitle: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("amounts") val amounts: List<Double>? = null,
    @SerializedName("payment_methods") val paymentMethods: List<String>? = null
)
