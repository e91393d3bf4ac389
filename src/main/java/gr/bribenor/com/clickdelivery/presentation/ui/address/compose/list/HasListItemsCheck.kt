package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import androidx.compose.foundation.lazy.LazyListState
/**
 * Reads listState on every call rather than caching, so the result follows its current values.
 */
private class HasListItemsCheck(
    private val listState: LazyListState
) : () -> Boolean {
    // True once the list state reports a non-zero first position or offset.
    override fun invoke(): Boolean = listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
}
