/*
 * Builds a Gson type adapter factory for ApiOfferBase that reads the "type" field to choose the
 * subclass: "product", "offer" or "addon".
 */
package com.bribenor.data.deserializer

import api4.ApiCartOffer
import api4.ApiOfferBase
import api4.Addon
import api4.ApiCartProduct

object ItemTypeAdapters {

    @JvmStatic
    fun typeAdapterFactory(): RuntimeTypeAdapterFactory<ApiOfferBase> {
        return RuntimeTypeAdapterFactory.of(ApiOfferBase::class.java, "type", true)
            .registerSubtype(ApiCartProduct::class.java, "product")
            .registerSubtype(ApiCartOffer::class.java, "offer")
            .registerSubtype(Addon::class.java, "addon")
    }
}
