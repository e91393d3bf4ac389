/*
 * Renders the manual-input footer inside a lazy list item. A click hides the soft keyboard, if a
 * controller was given, and then calls onManualInputClicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController

private class ExpandedContentManualInputItem(
    private val keyboardController: SoftwareKeyboardController?,
    private val onManualInputClicked: () -> Unit
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        ExpandedFooter(
            onClicked = {
                keyboardController?.hide()
                onManualInputClicked.invoke()
            }
        )
    }
}
