/*
 * Renders the detect-location header inside a lazy list item. A click hides the soft keyboard, if
 * a controller was given, and then calls onDetectLocationClicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController

private class ExpandedContentDetectLocationItem(
    private val keyboardController: SoftwareKeyboardController?,
    private val onDetectLocationClicked: () -> Unit
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        ExpandedHeader(
            onClicked = {
                keyboardController?.hide()
                onDetectLocationClicked.invoke()
            }
        )
    }
}
