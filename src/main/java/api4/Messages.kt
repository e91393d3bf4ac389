package api4

import app.search.model.CardShopMessages
import com.google.gson.annotations.SerializedName

/**
 * The delivery texts of a shop card as the component JSON sends them.
 */
data class Messages(
    @SerializedName("delivery_eta") val deliveryEta: String? = null,
    val mov: String? = null,
    val sponsored: String? = null,
    @SerializedName("delivery_cost") val deliveryCost: DeliveryCost? = null,
) {
    data class DeliveryCost(
        @SerializedName("floating_text") val floatingText: String? = null,
        @SerializedName("plain_text") val plainText: String? = null,
        val discount: Discount? = null,
    )

    data class Discount(
        val applied: Boolean? = null,
        val icon: String? = null,
        val message: String? = null,
        @SerializedName("plain_message") val plainMessage: String? = null,
    )

    /**
     * Eta, mov and sponsored pass through, possibly null; a missing delivery_cost stays null, but
     * inside one, missing texts become empty strings.
     */
    fun toDomainModel() = CardShopMessages(
        deliveryEta = deliveryEta,
        mov = mov,
        sponsored = sponsored,
        deliveryCost = deliveryCost?.let { cost ->
            CardShopMessages.DeliveryCost(
                floatingText = cost.floatingText.orEmpty(),
                plainText = cost.plainText.orEmpty(),
                discount = cost.discount?.let {
                    // Since applied is nullable, == true maps both null and false to false; the
                    // other discount fields stay nullable.
                    CardShopMessages.Discount(it.applied == true, it.icon, it.message, it.plainMessage)
                },
            )
        },
    )
}
