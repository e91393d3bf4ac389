/*
 * Converts a reorder-shortcuts response into a Resource of shops, mapping each one through
 * ShopMapper; failure yields Error with the response's code and message.
 */
package com.bribenor.data.repository

import app.api.ApiReorderShortcutsResponse
import app.mapper.ShopMapper
import resource.Resource
import domain.order.DomainReorderShortcutShop
import io.reactivex.rxjava3.functions.Function

internal object ReorderShortcutsMapper : Function<ApiReorderShortcutsResponse, Resource<List<DomainReorderShortcutShop>>> {

    override fun apply(reorderShortcutsResponse: ApiReorderShortcutsResponse): Resource<List<DomainReorderShortcutShop>> {
        return if (reorderShortcutsResponse.isSuccess) {
            // A successful response with a null shop list gives Success with an empty list, so
            // callers see no shortcuts rather than an error.
            reorderShortcutsResponse.shops
                ?.map(ShopMapper::toDomainModel)
                ?.run { Resource.Success(this) }
                ?: Resource.Success(emptyList())
        } else {
            Resource.Error(
                reorderShortcutsResponse.errorCode, reorderShortcutsResponse.message
            )
        }
    }
}
