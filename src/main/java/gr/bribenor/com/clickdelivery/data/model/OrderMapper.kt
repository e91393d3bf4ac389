/*
 * Converts a UserOrder into an OrderInfo. A missing restaurant gives id -1, an empty name and the
 * list view type, and missing products become an empty list.
 */
package gr.bribenor.com.clickdelivery.data.model

import app.cart3.ShopViewType
import domain.order.UserOrder

fun UserOrder.toViewModel(): OrderInfo {
	val restaurantId = this.restaurant?.id ?: -1
	val name = this.restaurant?.name ?: ""

	val logo = this.restaurant?.logo
	val products = this.products ?: emptyList()
	val verticalType = this.restaurant?.vertical?.type ?: ShopViewType.LIST

	return OrderInfo(
			id,
			name,
			restaurantId,
			logo,
			submissionDate,
			paymentType,
			price,
			products,
			verticalType
	)
}
