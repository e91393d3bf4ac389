package gr.bribenor.com.clickdelivery.data.model

import app.cart3.OrderProduct
import com.google.gson.annotations.SerializedName

/**
 * A past order as offered for reordering: its shop and its products.
 */
data class Order(
    @SerializedName("restaurant_id")
    val restaurantId: Long = 0,
    @SerializedName("products")
    val products: List<OrderProduct> = emptyList()
) {
    fun hasProducts(): Boolean = products.isNotEmpty()
}
