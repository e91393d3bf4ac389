package api.userorder

import api4.ApiBadge
import com.google.gson.annotations.SerializedName

/**
 * One line of a past order. A line with isDeliveryFeeDiscount set is the delivery-fee discount,
 * not a product.
 */
data class Product(
    @SerializedName("code") val itemCode: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("customisation") val customisation: String? = null,
    @SerializedName("in_shortage") val inShortage: Boolean? = null,
    @SerializedName("is_offer") val isOffer: Boolean? = null,
    @SerializedName("offer_discount") val offerDiscount: Boolean? = null,
    @SerializedName("offer_bundle") val offerBundle: Int? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("full_price") val priceWithoutDiscount: Double? = null,
    @SerializedName("metric_description") val metricDescription: String? = null,
    @SerializedName("size_info") val sizeInfo: String? = null,
    @SerializedName("images") val images: OrderProductImage? = null,
    @SerializedName("badge") val badge: ApiBadge? = null,
    @SerializedName("replaced_products") val replacedProducts: List<OrderReplacedItem>? = null,
    @SerializedName("tracking_product_id") val trackingProductId: String? = null,
    @SerializedName("show_discount") val showDiscount: Boolean? = null,
    @SerializedName("is_delivery_fee_discount") val isDeliveryFeeDiscount: Boolean? = null
)
