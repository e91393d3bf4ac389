/*
 * Immutable record describing a loaded category explore view: the selected category and its parent
 * with their levels, the shop and whether it is open, the applied filters, and a flag marking
 * tab-click events.
 */
package gr.bribenor.com.clickdelivery.tracker

/**
 * Filters are kept as one String rather than a collection, and data class equality compares all
 * ten properties.
 */
data class CategoriesExploreLoadedEvent(val selectedCategoryPosition: Int,
                                        val parentCategoryName: String,
                                        val selectedCategoryName: String,
                                        val parentCategoryLevel: Int,
                                        val selectedCategoryLevel: Int,
                                        val shopId: Long,
                                        val shopName: String,
                                        val shopOpen: Boolean,
                                        val filters: String,
                                        val isTabClickedEvent: Boolean)
