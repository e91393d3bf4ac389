/*
 * Rating list item that carries only a text description.
 */
package gr.bribenor.com.clickdelivery.data.model

data class ShopRatingLastOrder (
    val description: String
) : RatingViewModel
