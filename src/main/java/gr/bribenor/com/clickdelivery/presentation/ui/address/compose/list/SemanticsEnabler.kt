/*
 * A semantics block that turns on testTagsAsResourceId, so UI tools outside the app can see
 * Compose test tags as resource ids.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
/**
 * The opt-in is needed because Compose marks this property as experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
private object SemanticsEnabler : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
