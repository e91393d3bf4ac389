package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import I0.u_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
/**
 * Holds no state, so a single instance serves every receiver.
 */
private object SemanticsEnabler : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Always passes true; no input decides the value.
        u_2.a(receiver, true)
    }
}
