package api.userorder

import api4.ApiBadge
import com.google.gson.annotations.SerializedName

/**
 * How a past order was brought: delivery or pickup, with its texts.
 */
data class OrderTransportMethod(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("visible") val visible: Boolean? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("badge") val badge: ApiBadge? = null
)
