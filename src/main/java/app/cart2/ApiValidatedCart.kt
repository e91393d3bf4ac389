/*
 * Gson-mapped model of a validated-cart response. Every field is nullable, and SerializedName
 * binds JSON keys whose names differ from the properties. The nested classes mirror the JSON
 * nesting. Only Tracking converts itself into the domain ValidatedCart.Tracking, passing its
 * delivery through DeliveryMapper.
 */
package app.cart2

import api.delivery.ApiDelivery
import api.delivery.ApiDeliveryMethod
import api4.ApiOfferBase
import app.cart3.BasketBasedDeliveryCost
import app.cart3.MinimumOrderValue
import app.cart3.ValidatedCart
import app.delivery.DeliveryMapper
import com.google.gson.annotations.SerializedName

/**
 * The JSON key delivery_methods holds an object, and that object holds its own delivery_methods
 * list, so both levels carry the same serialized name.
 */
data class ApiValidatedCart(
    @SerializedName("delivery_methods")
    val transportMethods: TransportMethods? = null,
    val metadata: Metadata? = null,
    val items: List<ApiOfferBase>? = null
) {
    data class Metadata(
        val messages: List<Message>? = null,
        val attributes: Attributes? = null,
        val tracking: Tracking? = null,
    )


    data class Message(
        @SerializedName("id")
        val uuid: String? = null,
        val mode: String? = null,
        val description: String? = null,
        val tracking: Tracking? = null,
    )

    /**
     * The fields are var, so callers can change the list or the selected key after parsing.
     */
    data class TransportMethods(
        @SerializedName("delivery_methods")
        var deliveryMethods: List<ApiDeliveryMethod>? = null,
        @SerializedName("selected")
        var preselectedKey: String? = null,
    )

    /**
     * The prices default to 0.0 but stay nullable, so an explicit JSON null still gives null.
     * commisionablePrice is read from cart_progress_price.
     */
    data class Attributes(
        @SerializedName("cart_price")
        val price: Double? = 0.0,
        @SerializedName("cart_price_without_discount")
        val priceWithoutDiscount: Double? = 0.0,
        @SerializedName("minimum_order_value")
        val minimumOrderValue: MinimumOrderValue? = null,
        @SerializedName("basket_based_delivery_cost")
        val basketBasedDeliveryCost: BasketBasedDeliveryCost? = null,
        @SerializedName("cart_progress_price")
        val commisionablePrice: Double? = 0.0,
        val products: ProductsInfo? = null,
        val items: ItemsInfo? = null,
        @SerializedName("cart_attributes")
        val cartAttributes: List<CartAttribute>? = null
    )

    data class CartAttribute(
        val id: String? = null,
        val value: String? = null
    ){
        /**
         * Both parts must be non-empty: id "a" with value "" gives false.
         */
        val isValid get() = !id.isNullOrEmpty() && !value.isNullOrEmpty()
    }

    data class ProductsInfo(
        val count: Int? = 0,
        @SerializedName("total_cost")
        val totalCost: Double? = 0.0,
    )

    data class ItemsInfo(
        val removed: List<String>? = null,
    )

    data class Tracking(
        @SerializedName("service_fee")
        val serviceFee: Double? = null,
        val tip: Double? = null,
        val delivery: ApiDelivery? = null,
        @SerializedName("basket_value_discount_threshold")
        val basketValueDiscountThreshold: Boolean? = null,
        @SerializedName("priority_fee")
        val priorityFee: Double? = null,
    ) {

        /**
         * When delivery is null, timeEstimation and priorityDeliverySelectedKey are both null. A
         * missing threshold becomes false, so the domain flag is never null.
         */
        fun toDomainModel() = ValidatedCart.Tracking(
            tip = tip,
            serviceFee = serviceFee,
            timeEstimation = if (delivery != null) DeliveryMapper.toDomainModel(delivery) else null,
            priorityFee = priorityFee,
            priorityDeliverySelectedKey = delivery?.priorityDeliverySelectedKey,
            basketValueDiscountThreshold = basketValueDiscountThreshold ?: false,
        )
    }
}
