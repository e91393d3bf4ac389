/*
 * Maps a server subscription status node to a domain StatusTextSubscriptionComponent. The node
 * carries a free-trial text and a payment text.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.StatusTextSubscriptionComponent
import org.json.JSONException

class ApiStatusTextSubscriptionComponent(private val attributes: Attributes? = null) : BaseComponent() {

    data class Attributes(@SerializedName("free_trial_text") val freeTrialText: String? = null, @SerializedName("payment_text") val paymentText: String? = null) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): StatusTextSubscriptionComponent? {
        val freeTrialText = attributes?.freeTrialText
        val paymentText = attributes?.paymentText
        /**
         * The node is dropped only when both texts are null or empty. For example, freeTrialText
         * "" with paymentText set keeps the node, and the empty string is passed on as it is.
         */
        if (freeTrialText.isNullOrEmpty() && paymentText.isNullOrEmpty()) {
            return null
        }
        /**
         * The text check runs before the uuid check. Failing either one returns null.
         */
        val uuid = uuid ?: return null
        return StatusTextSubscriptionComponent(uuid = uuid, parent = parent, events = events?.toDomainEvents(), componentList = componentList?.mapNotNull { it?.toDomainComponent() }, tooltip = attributes?.tooltip?.toDomainTooltip(), insets = attributes?.insets?.toDomainInsets(), style = attributes?.style?.toDomainStyle(), freeTrialText = freeTrialText, paymentText = paymentText)
    }
}
