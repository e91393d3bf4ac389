/*
 * Turns a network cart offer into the cart's domain CartOffer and fills a default for each absent
 * field. Prices, quantity, message, uuid and the discount flag come from the inherited attributes.
 * Identity, title, items, badge and images come from data, and permissions come from the separate
 * state field.
 */
package api4

import app.cart3.CartModels
import app.cart3.CartOffer
import offer.Offer
import badge.BadgeMapper
import java.util.UUID

data class ApiCartOffer(
    val data: ApiCartOfferData? = null,
    val state: ApiOfferBase.ApiState? = null
): ApiOfferBase() {

    fun toCartOffer(): CartOffer {
        // Missing prices become 0.0, not null, so a line without attributes shows zero prices.
        val unitPrice = attributes?.unitPrice ?: 0.0
        val fullUnitPrice = attributes?.fullUnitPrice ?: 0.0
        val totalPrice = attributes?.totalPrice ?: 0.0
        val fullTotalPrice = attributes?.fullTotalPrice ?: 0.0

        val quantity = attributes?.quantity?.current ?: 0
        // Each item is mapped through toCartProduct; a missing list gives an empty mutable list.
        val items = this.data?.items?.map { item -> item.toCartProduct() }?.toMutableList() ?: mutableListOf()
        // An absent offer id becomes -1L and a missing name becomes an empty title.
        val offerId = this.data?.offerId ?: -1L
        val productName = this.data?.name ?: ""
        val badge = this.data?.badge?.let { BadgeMapper.toDomainModel(it) }
        val imagePath = data?.images?.menu
        val sizeInfo = data?.sizeInfo
        val metricUnitDescription = data?.metricUnitDescription
        val transportMethods = data?.transportMethods ?: emptyList()

        val offer = Offer(
            id = offerId,
            title = productName,
            transportMethods = transportMethods,
            badge = badge,
            menuImageUrl = imagePath,
            metricUnitDescription = metricUnitDescription,
            sizeInfo = sizeInfo
        )

        // The right-hand state is the property, since the local is only in scope after this line;
        // an absent state gives CartModels.State() with its defaults.
        val state = state?.toDomainModel() ?: CartModels.State()
        val message = attributes?.message?.toDomainModel()
        // With no uuid from the server a random one is generated, so two conversions of the same
        // object give different uuids.
        val uuid = attributes?.uuid ?: UUID.randomUUID().toString()
        val showDiscount = attributes?.showDiscount ?: false
        return CartOffer(
            offer = offer,
            price = unitPrice,
            priceWithoutDiscount = fullUnitPrice,
            totalPrice = totalPrice,
            fullTotalPrice = fullTotalPrice,
            products = items,
            quantity = quantity,
            state = state,
            message = message,
            uuid = uuid,
            showDiscount = showDiscount
        )
    }
}
