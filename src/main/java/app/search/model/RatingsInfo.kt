/*
 * Holds a rating summary: the delivery view, the average score and the total count, all defaulted.
 */
package app.search.model

data class RatingsInfo(
    val view: DeliveryType = DeliveryType.STANDARD,
    val average: Double = 0.0,
    val total: Int = 0,
) {
    enum class DeliveryType(val value: String) {
        STANDARD("standard"),
        OWN_DELIVERY("own_delivery"),
    }
}
