/*
 * Renders the suggestion at a given index as a lazy list item. A click hides the soft keyboard,
 * when a controller exists, and then forwards the clicked id to onItemClicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import suggestions.ComposeAddress

class LazyAddressItemContent(
    private val items: List<ComposeAddress>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onItemClicked: (String) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        AddressSuggestion(
            model = items[index],
            onClicked = { id ->
                keyboardController?.hide()
                onItemClicked.invoke(id)
            }
        )
    }
}
