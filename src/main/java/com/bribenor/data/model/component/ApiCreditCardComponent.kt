/*
 * Maps a credit card component, whose attributes are a card response, to the domain
 * CreditCardComponent.
 */
package com.bribenor.data.model.component

import model.CardResponse
import ui.component.CreditCardComponent
import mapper.toDomainModel
import org.json.JSONException

internal class ApiCreditCardComponent(
    private val attributes: CardResponse? = null
) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {

        val uuid = uuid
        // The card is mapped first; when that mapping gives null or the uuid is missing, the
        // component is null. The tooltip is set to null rather than read from the attributes.
        val model = attributes?.toDomainModel()

        return if (uuid != null && model != null) {

            CreditCardComponent(
                uuid = uuid,
                parent = parent,
                componentList = componentList?.mapNotNull {
                    it?.toDomainComponent()
                },
                events = events?.toDomainEvents(),
                tooltip = null,
//                mandatory
                creditCard = model
            )
        } else {
            null
        }
    }
}
