package mapper

import app.cart3.DeliveryMethods
import deliverymappers.toDomainModel
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse

/** The delivery methods of a cart validation; none, or no preselected key, give empty values. */
fun OrderValidateResponse.toDomainModel(): DeliveryMethods = DeliveryMethods(
    deliveryMethods = data?.transportMethods?.deliveryMethods?.map { it.toDomainModel() } ?: emptyList(),
    preselectedKey = data?.transportMethods?.preselectedKey ?: ""
)
