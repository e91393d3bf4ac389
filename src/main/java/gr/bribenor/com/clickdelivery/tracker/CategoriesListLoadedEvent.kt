/*
 * Immutable record of a loaded category list: its category count plus the shop's id, name and open
 * state.
 */
package gr.bribenor.com.clickdelivery.tracker

data class CategoriesListLoadedEvent(val categoryCount: Int,
                                     val shopId: Long,
                                     val shopName: String,
                                     val shopOpen: Boolean)
