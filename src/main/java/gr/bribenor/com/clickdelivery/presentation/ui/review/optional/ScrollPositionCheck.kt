package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import B.B_2

internal class ScrollPositionCheck(
    private val listState: B_2,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // True if either value is positive. False only when both are zero or below.
        return listState.p() > 0 || listState.q() > 0
    }
}
