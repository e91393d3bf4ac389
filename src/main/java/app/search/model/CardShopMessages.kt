/*
 * Groups optional shop-card texts, each null when absent, plus a nested delivery cost that may
 * carry a discount.
 */
package app.search.model

data class CardShopMessages(
    val deliveryEta: String? = null,
    val mov: String? = null,
    val sponsored: String? = null,
    val deliveryCost: DeliveryCost? = null
) {
    /**
     * Text fields default to empty strings rather than null, while the discount stays null when
     * none is attached.
     */
    data class DeliveryCost(
        val floatingText: String = "",
        val plainText: String = "",
        val discount: Discount? = null
    )

    data class Discount(
        val applied: Boolean = false,
        val icon: String? = null,
        val message: String? = null,
        val plainMessage: String? = null
    )
}
