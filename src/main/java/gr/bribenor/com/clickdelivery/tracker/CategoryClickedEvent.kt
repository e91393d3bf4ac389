/*
 * Records a category click with the category's name and index, the shop's id and name, and
 * vertical and screen type as free-form strings.
 */
package gr.bribenor.com.clickdelivery.tracker

data class CategoryClickedEvent(val categoryName: String,
                                val categoryIndex: Int,
                                val shopId: Long,
                                val shopName: String,
                                val vertical: String,
                                val screenType: String)
