/*
 * Turns a multi-component response into checkout components by matching each entry's type string
 * against the ComponentType values, then building a component from that entry's data.
 */
package com.bribenor.data.repository

import app.api.ApiMultiResponse
import checkout.CheckoutComponent
import checkout.ComponentType
import io.reactivex.rxjava3.functions.Function

internal object CheckoutComponentsMapper : Function<ApiMultiResponse, List<CheckoutComponent>> {

    override fun apply(response: ApiMultiResponse): List<CheckoutComponent> {
        return response.data
            .orEmpty()
            .mapNotNull { (type, responseData) ->
                val checkoutComponentType = ComponentType.entries.find { componentType ->
                    componentType.value == type
                }

                if (responseData != null && checkoutComponentType != null) {
                    responseData.toDomainComponent()
                        ?.run { CheckoutComponent(checkoutComponentType, this) }
                } else null
            }

    }
}
