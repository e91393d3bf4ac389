package api.userorder

import com.google.gson.annotations.SerializedName

/**
 * The charity (CSR) contribution added to an order.
 */
data class Csr(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("amount") val amount: Double? = null
)
