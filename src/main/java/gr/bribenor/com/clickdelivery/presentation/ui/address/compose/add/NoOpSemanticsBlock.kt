/*
 * Semantics block that adds no properties, for modifiers that require a semantics lambda but need
 * none.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object NoOpSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {}
}
