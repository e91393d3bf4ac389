package gr.bribenor.com.clickdelivery.data.model

import app.cart3.OrderProduct
import app.payment.PaymentMethod2
import com.google.gson.annotations.SerializedName

/**
 * A past order as offered for reordering: its shop, how it was delivered and paid, and its
 * products.
 */
data class Order(
    @SerializedName("restaurant_id")
    val restaurantId: Long = 0,
    @SerializedName("products")
    val products: List<OrderProduct> = emptyList(),
    @SerializedName("delivery_type")
    val deliveryType: String? = null,
    @SerializedName("payment_method")
    val paymentMethod: PaymentMethod2? = null
) {
    fun hasProducts(): Boolean = products.isNotEmpty()
}
