package api.request

import com.google.gson.annotations.SerializedName

/**
 * Asks the components endpoint for the saved-cards list; [data] carries the flow the cards are
 * listed for (for instance "subscription").
 */
data class CreditCardComponentsRequest(
    private var view: String = CreditCardsView.CREDIT_CARDS.value,
    val data: Params? = null
) {
    data class Params(
        @SerializedName("flow") val flow: String? = null
    )

    enum class CreditCardsView(val value: String) {
        CREDIT_CARDS("payment_methods.credit_cards")
    }
}
