package app.contact

import app.cart4.Cart
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView

/**
 * Builds the contact block of an order screen from its cart: the brand's support (chat, call
 * centre) and, while the order is open, a call to the shop when it has a phone. A shop that
 * delivers with its own riders keeps its own contact hidden (ContactView drops it).
 */
object ContactModelMapper {

    fun toContactModel(
        cart: Cart?,
        event: ContactView.OrderEvent,
        chatEnabled: Boolean,
        ccPhoneEnabled: Boolean
    ): ContactView.ContactModel {
        val shop = cart?.shop
        val hasContactStore = event != ContactView.OrderEvent.ORDER_CANCELLED && !shop?.phone.isNullOrBlank()
        return ContactView.ContactModel(
            hasContactBrand = true,
            hasContactStore = hasContactStore,
            hasOwnDelivery = shop?.hasOwnDelivery ?: false,
            contactStorePhone = shop?.phone,
            customerCarePhone = shop?.customerCarePhone ?: AppConfig.GET_COMPANY_CALL_CENTER(),
            hasContactStoreTitle = hasContactStore,
            chatEnabled = chatEnabled,
            ccPhoneEnabled = ccPhoneEnabled
        )
    }
}
