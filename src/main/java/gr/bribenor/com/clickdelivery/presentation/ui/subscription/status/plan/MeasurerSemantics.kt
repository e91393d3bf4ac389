package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoDataKey
import androidx.constraintlayout.compose.DesignInfoProvider

/**
 * Semantics block that registers the layout's measurer (a [DesignInfoProvider]) as its design info provider.
 */
class MeasurerSemantics(private val measurer: DesignInfoProvider) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(properties: SemanticsPropertyReceiver) {
        // Any semantics reader can then get design info for this layout from the measurer.
        properties[DesignInfoDataKey] = measurer
    }
}
