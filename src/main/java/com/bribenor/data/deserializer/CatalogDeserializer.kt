/*
 * Gson deserializer that picks the concrete catalog model from the keys present. An object with a
 * "code" key becomes ApiProduct, otherwise one with an "id" key becomes ApiOffer, and one with
 * neither yields null.
 */
package com.bribenor.data.deserializer

import api4.ApiBaseModel
import app.product.api.ApiProduct
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import offers.ApiOffer

class CatalogDeserializer : JsonDeserializer<ApiBaseModel> {
    override fun deserialize(
        element: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ApiBaseModel? {
        // A JSON element that is not an object makes asJsonObject throw, and that error is not
        // caught here.
        val catalogItem = element.asJsonObject
        val isProduct = catalogItem.keySet().contains("code")
        val isOffer = catalogItem.keySet().contains("id")
        // An object with both "code" and "id" is read as a product, because the product check runs
        // first.
        return if (isProduct) {
            context.deserialize<ApiProduct>(catalogItem, ApiProduct::class.java)
        } else if (isOffer) {
            context.deserialize<ApiOffer>(catalogItem, ApiOffer::class.java)
        } else null
    }
}
