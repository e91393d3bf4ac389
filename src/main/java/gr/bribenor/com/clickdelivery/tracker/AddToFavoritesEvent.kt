package gr.bribenor.com.clickdelivery.tracker

/**
 * Posted when a shop is marked favorite; the shop id and name are passed as the poster has them,
 * possibly null.
 */
data class AddToFavoritesEvent(val shopId: Long?, val shopName: String?)
