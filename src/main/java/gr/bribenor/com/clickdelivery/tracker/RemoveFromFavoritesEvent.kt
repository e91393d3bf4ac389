package gr.bribenor.com.clickdelivery.tracker

/**
 * Posted when a shop is removed from the favorites; the shop id and name are passed as the poster
 * has them, possibly null.
 */
data class RemoveFromFavoritesEvent(val shopId: Long?, val shopName: String?)
