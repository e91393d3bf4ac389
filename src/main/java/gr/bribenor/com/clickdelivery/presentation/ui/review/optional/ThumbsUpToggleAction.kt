/*
 * No-argument action that reports the bound item's id to the thumbs-up callback when invoked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import order.rating.RatingLikeItem

internal class ThumbsUpToggleAction(
    private val onThumbsUpToggled: (String) -> Unit,
    private val item: RatingLikeItem,
) : () -> Unit {
    override fun invoke() {
        onThumbsUpToggled(item.id)
    }
}
