package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import I0.u_2
import I0.w_2

/**
 * Holds no state, so a single instance serves every receiver.
 */
private object SemanticsEnabler : (w_2) -> Unit {
    override fun invoke(receiver: w_2) {
        // Always passes true; no input decides the value.
        u_2.a(receiver, true)
    }
}
