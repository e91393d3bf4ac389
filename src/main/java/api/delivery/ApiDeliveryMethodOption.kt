package api.delivery

import api4.ApiBadge

/**
 * Вариант доставки.
 *
 */
data class ApiDeliveryMethodOption(
    var key: String,
    var title: String? = null,
    var value: String? = null,
    var enabled: Boolean? = null,
    var badge: ApiBadge? = null,
    var view: String? = null
)
