package api.delivery

/**
 * Всплывающая подсказка у способа доставки
 *
 */
data class ApiDeliveryOptionTooltip(
    var title: String? = null,
    var id: String? = null
)
