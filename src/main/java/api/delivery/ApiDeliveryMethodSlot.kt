package api.delivery

/**
 * Слот способов доставки. Можно представить как группу методов способов доставки.
 *
 */
data class ApiDeliveryMethodSlot(
    var title: String? = null,
    var options: List<ApiDeliveryMethodOption>? = null
)
