/*
 * Maps an action URI string to a CustomAction by looking only at the text between its first and
 * second colon. The extension function does the matching, and the object exposes the same logic as
 * a static method for callers that name the mapper.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import gr.bribenor.com.clickdelivery.data.model.response.CustomAction.DISMISS
import gr.bribenor.com.clickdelivery.data.model.response.CustomAction.OPEN_PAYMENT_METHODS
import gr.bribenor.com.clickdelivery.data.model.response.CustomAction.SHOW_GENERIC_ERROR
import gr.bribenor.com.clickdelivery.data.model.response.CustomAction.SUBMIT_ORDER

fun String.mapToCustomAction(): CustomAction {
    // The input needs at least one colon, or split[1] throws. For "a:b:c" only "b" is tested.
    // Checks run in order and the first substring match wins, so a segment containing several
    // action names resolves to SUBMIT_ORDER first. Anything unmatched, including an empty segment,
    // becomes SHOW_GENERIC_ERROR.
    val split = this.split(":").toTypedArray()
    return when {
        split[1] == SUBMIT_ORDER.toString() || split[1].contains(SUBMIT_ORDER.toString()) -> SUBMIT_ORDER
        split[1] == OPEN_PAYMENT_METHODS.toString() || split[1].contains(OPEN_PAYMENT_METHODS.toString()) -> OPEN_PAYMENT_METHODS
        split[1] == DISMISS.toString() || split[1].contains(DISMISS.toString()) -> DISMISS
        else -> SHOW_GENERIC_ERROR
    }
}

/**
 * The same mapping for callers that name the mapper: CustomActionMapper.mapToCustomAction(uri).
 */
object CustomActionMapper {

    @JvmStatic
    fun mapToCustomAction(uri: String): CustomAction = uri.mapToCustomAction()
}
