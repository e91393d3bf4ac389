/*
 * Converts a cart line item from the API into the app's CartProduct domain model. ApiCartProduct
 * pairs product facts in ApiCartProductData with a state, and reads prices and quantity through
 * attributes inherited from ApiOfferBase. toCartProduct merges these and maps the badge, state,
 * combo and message to domain types.
 */
package api4

import app.cart3.CartModels
import app.cart3.CartProduct
import badge.BadgeMapper
import java.util.UUID

data class ApiCartProduct(
    val data: ApiCartProductData? = null,
    val state: ApiOfferBase.ApiState? = null,
) : ApiOfferBase() {
    /**
     * Both data and attributes may be null, so each field falls back to a default rather than
     * requiring the section.
     */
    fun toCartProduct(): CartProduct {
        // Material code -> material name, skipping entries missing either value
        val materialNames = mutableMapOf<String, String>()
        data?.materials?.forEach { material ->
            val code = material.code
            val name = material.name
            // If a code repeats, the later name overwrites the earlier one.
            if (code != null && name != null) materialNames[code] = name
        }

        // Missing prices become 0.0 and quantity 0. A maxQuantity that is null or ≤ 0 becomes
        // Int.MAX_VALUE (0 → unlimited), and an offerline ≤ 0 becomes null. A missing uuid gets a
        // random one on every call.
        return CartProduct(
            trackingProductId = data?.trackingProductId,
            productId = data?.code.orEmpty(),
            price = attributes?.unitPrice ?: 0.0,
            priceWithoutDiscount = attributes?.fullUnitPrice ?: 0.0,
            totalPrice = attributes?.totalPrice ?: 0.0,
            fullTotalPrice = attributes?.fullTotalPrice ?: 0.0,
            quantity = attributes?.quantity?.current ?: 0,
            maxQuantity = data?.maxQuantity?.takeIf { it > 0 } ?: Int.MAX_VALUE,
            comment = attributes?.comment,
            name = data?.name.orEmpty(),
            description = data?.description,
            sizeInfo = data?.sizeInfo,
            metricDescription = data?.metricUnitDescription,
            badge = data?.badge?.let { BadgeMapper.toDomainModel(it) },
            offerLine = data?.offerline?.takeIf { it > 0 },
            materials = data?.materials?.mapNotNull { it.code }?.toMutableList() ?: mutableListOf(),
            image = data?.images?.menu.orEmpty(),
            url = attributes?.url,
            materialNames = materialNames,
            state = state?.let { it.toDomainModel() } ?: CartModels.State(),
            combo = data?.combo?.toDomainModel(),
            uuid = attributes?.uuid ?: UUID.randomUUID().toString(),
            message = attributes?.message?.toDomainModel(),
            showDiscount = attributes?.showDiscount ?: false,
        )
    }
}
