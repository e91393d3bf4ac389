package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block that registers the layout's [Measurer] as its design info provider.
 */
class MeasurerSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(properties: SemanticsPropertyReceiver) {
        // Any semantics reader can then get design info for this layout from the measurer.
        properties.designInfoProvider = measurer
    }
}
