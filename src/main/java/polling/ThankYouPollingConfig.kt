package polling

import com.bribenor.domain.usecase.order.OrderUseCase
import com.google.gson.annotations.SerializedName

/**
 * The thank-you screen's tracking poll intervals, in seconds, read from the "order_tracking_polling"
 * remote flag. Fields missing from the JSON fall back to the default interval.
 */
class ThankYouPollingConfig(
    @SerializedName("polling_for_own_delivery") private val pollingForOwnDeliveryInternal: Long? = null,
    @SerializedName("polling_for_marketplace") private val pollingForMarketplaceInternal: Long? = null
) {

    val pollingForOwnDelivery: Long
        get() = pollingForOwnDeliveryInternal ?: DEFAULT_POLLING_SECONDS

    val pollingForMarketplace: Long
        get() = pollingForMarketplaceInternal ?: DEFAULT_POLLING_SECONDS

    companion object {
        private const val DEFAULT_POLLING_SECONDS =
            OrderUseCase.ORDER_TRACKING_STATE_POLLING_INTERVAL_MILLIS / 1000L

        val default = ThankYouPollingConfig()
    }
}
