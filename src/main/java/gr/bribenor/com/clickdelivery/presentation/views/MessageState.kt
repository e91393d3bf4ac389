/*
 * Models a cart message to display: MessageContent carries text, a type and an optional cart
 * event, while NoneState means there is nothing to show.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import app.cart3.ShopCartInfo
import app.cart3.ValidatedCart
import mapper3.toViewModel
import domain.combo.ViewText

sealed class MessageState {

    /**
     * A member extension, usable only where a MessageState is the receiver; any mode other than
     * "success" or "error" maps to INFO, and a null description becomes empty text.
     */
    fun ValidatedCart.Message.toState(): MessageContent {
        return MessageContent(
            text = description.orEmpty().toViewModel(),
            type = when (mode) {
                MessageState.MessageType.SUCCESS.value -> MessageState.MessageType.SUCCESS
                MessageState.MessageType.ERROR.value -> MessageState.MessageType.ERROR
                else -> MessageState.MessageType.INFO
            }
        )
    }

    open class MessageContent(
        val text: ViewText,
        val type: MessageType,
        val event: ShopCartInfo? = null
    ) : MessageState()

    data object NoneState : MessageState()

    enum class MessageType(val value: String) {
        SUCCESS("success"),
        ERROR("error"),
        INFO("info")
    }
}
