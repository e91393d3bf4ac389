package gr.bribenor.com.clickdelivery.data.model

/**
 * A row of a shop's ratings screen: the header, the scores, a review, a comment or the user's last
 * order.
 */
interface RatingViewModel
