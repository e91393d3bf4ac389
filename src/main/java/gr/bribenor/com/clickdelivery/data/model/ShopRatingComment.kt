/*
 * One shop review row. deliveryTime and comment may be null, and showDeliveryTime defaults to
 * true.
 */
package gr.bribenor.com.clickdelivery.data.model

import java.util.Date

data class ShopRatingComment(
    val shopName: String,
    val created: Date,
    val quality: Int,
    val service: Int,
    val deliveryTime: Int?,
    val comment: String?,
    val overallDecimal: Double,
    val showDeliveryTime: Boolean = true,
) : RatingViewModel
