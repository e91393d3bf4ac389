package polling

import com.google.gson.annotations.SerializedName

/**
 * Polling intervals of the order tracking screen, in seconds, by delivery kind (remote config
 * "order_tracking_polling").
 */
class ThankYouPollingConfig(
    @SerializedName("own_delivery") val pollingForOwnDelivery: Long,
    @SerializedName("marketplace") val pollingForMarketplace: Long
) {
    companion object {
        val default = ThankYouPollingConfig(pollingForOwnDelivery = 10, pollingForMarketplace = 10)
    }
}
