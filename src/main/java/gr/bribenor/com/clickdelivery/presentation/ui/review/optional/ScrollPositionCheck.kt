/*
 * Returns true once the list has moved from its very top.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.compose.foundation.lazy.LazyListState
internal class ScrollPositionCheck(
    private val listState: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // With index 0 and offset 0 the result is false; with index 0 and offset 12, or any index
        // above 0, it is true.
        return listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
    }
}
