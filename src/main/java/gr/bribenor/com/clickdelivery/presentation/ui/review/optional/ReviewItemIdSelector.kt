/*
 * Key selector that ignores the index and returns the item's id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import order.rating.RatingLikeItem

internal object ReviewItemIdSelector : (Int, RatingLikeItem) -> Any {
    override fun invoke(index: Int, item: RatingLikeItem): Any = item.id
}
