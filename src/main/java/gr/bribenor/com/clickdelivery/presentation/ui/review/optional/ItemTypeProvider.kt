/*
 * Maps a list position to a null content type for every item in the list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import order.rating.RatingLikeItem

class ItemTypeProvider(
    private val items: List<RatingLikeItem>,
) : (Int) -> Any? {
    // Items carry no content type.
    override fun invoke(index: Int): Any? {
        // Reading the element still makes an out-of-range index throw, as the key provider does.
        items[index]
        return null
    }
}
