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

        val frm_uuid = uuid
        // Converting the model is itself a requirement. If the conversion gives null, the
        // component is dropped even when uuid is present.
        val frm_model = attributes?.toDomainModel()

        return if (frm_uuid != null && frm_model != null) {

            val frm_parent = parent
            val frm_subcomponent_list = componentList?.mapNotNull {
                it?.toDomainComponent()
            }
            val frm_events = events?.toDomainEvents()

            // This component never carries a tooltip, and no insets or style are passed.
            CreditCardComponent(
                uuid = frm_uuid,
                parent = frm_parent,
                events = frm_events,
                componentList = frm_subcomponent_list,
                tooltip = null,
//                mandatory
                creditCard = frm_model
            )
        } else {
            null
        }
    }
}
