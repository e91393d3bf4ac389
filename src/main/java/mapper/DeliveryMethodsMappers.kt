package mapper

import app.cart3.DeliveryMethods
import deliverymappers.toDomainModel
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse

/**
 * The delivery methods a cart can be sent with and the one the server preselects; null when the
 * answer carries none.
 */
fun OrderValidateResponse.toDomainModel(): DeliveryMethods? =
    data?.transportMethods?.let { transportMethods ->
        DeliveryMethods(
            deliveryMethods = transportMethods.deliveryMethods?.map { it.toDomainModel() }.orEmpty(),
            preselectedKey = transportMethods.preselectedKey.orEmpty()
        )
    }
