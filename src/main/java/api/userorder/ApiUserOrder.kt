/*
 * Holds one user order as read from a JSON payload with Gson, and binds each property to a
 * snake_case key through @SerializedName. Nested objects map into their own types, including the
 * shop, products, bags, delivery address, rating, coupon and addons. Every property is nullable
 * with a null default, so callers must handle any field being absent.
 */
package api.userorder

import api4.Addon
import app.rating.api.ApiRating
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call before it fills fields, and a missing key then keeps its null default. Some
 * property names differ from their keys: comments fills comment, status fills orderStatus, and
 * restaurant holds an OrderShop.
 */
data class ApiUserOrder(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("price") val price: Double? = null,
        @SerializedName("platform") val platform: String? = null,
        @SerializedName("can_be_rated") val canBeRated: Boolean? = null,
        @SerializedName("tracking_state") val trackingState: String? = null,
        @SerializedName("is_pickup") val isPickup: Boolean? = null,
        @SerializedName("is_favorite") val isFavorite: Boolean? = null,
        @SerializedName("is_rated") val isRated: Boolean? = null,
        @SerializedName("is_open") val isOpen: Boolean? = null,
        @SerializedName("submission_date") val submissionDate: Date? = null,
        @SerializedName("delivery_time") val deliveryTime: Int? = null,
        @SerializedName("payment_type") val paymentType: String? = null,
        @SerializedName("payment_description") val paymentDescription: String? = null,
        @SerializedName("restaurant") val restaurant: OrderShop? = null,
        @SerializedName("products") val products: List<Product>? = null,
        @SerializedName("csr") val csr: Csr? = null,
        @SerializedName("joker_discount") val jokerDiscount: Double? = null,
        @SerializedName("bags") val bags: ApiBags? = null,
        @SerializedName("delivery_address") val deliveryAddress: DeliveryAddress? = null,
        @SerializedName("contact_phone") val contactPhone: String? = null,
        @SerializedName("rating") val rating: ApiRating? = null,
        @SerializedName("tip") val tip: Double? = null,
        @SerializedName("transport_method") val transportMethod: OrderTransportMethod? = null,
        @SerializedName("coupon") val coupon: Coupon? = null,
        @SerializedName("delivery_cost") val deliveryCost: Double? = null,
        @SerializedName("small_order_fee") val smallOrderFee: Double? = null,
        @SerializedName("addons") val addons: List<Addon>? = null,
        @SerializedName("tracking_type") val trackingType: String? = null,
        @SerializedName("comments") val comment: String? = null,
        @SerializedName("status") val orderStatus: String? = null,
        @SerializedName("service_fee") val serviceFee: Double? = null,
)
