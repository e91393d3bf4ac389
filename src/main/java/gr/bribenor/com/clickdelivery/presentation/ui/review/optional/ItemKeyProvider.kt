/*
 * Maps a list position to a key by passing the index and the item at that index to keySelector.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import order.rating.RatingLikeItem

class ItemKeyProvider(
    private val keySelector: (Int, RatingLikeItem) -> Any,
    private val items: List<RatingLikeItem>,
) : (Int) -> Any {
    /**
     * items[index] throws for an index outside the list, before keySelector runs.
     */
    override fun invoke(index: Int): Any = keySelector(index, items[index])
}
