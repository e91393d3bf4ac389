package gr.bribenor.com.clickdelivery.data.model

/**
 * A row of the shop ratings list: header, last order, ratings, review, comment or footer.
 */
interface RatingViewModel
