/*
 * Empty semantics block: invoking it on a SemanticsPropertyReceiver leaves its semantics
 * unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object IgnoreThirdSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
