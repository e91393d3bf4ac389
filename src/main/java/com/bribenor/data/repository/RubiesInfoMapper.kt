package com.bribenor.data.repository

import io.reactivex.rxjava3.functions.Function
import api.rubies.RubiesInfoResponse
import shop.rubies.ShopRubiesInfo

internal object RubiesInfoMapper : Function<RubiesInfoResponse, List<ShopRubiesInfo>> {
    /**
     * A null at any level of the nested path gives an empty list, never null.
     */
    override fun apply(rubiesInfoResponse: RubiesInfoResponse): List<ShopRubiesInfo> =
        rubiesInfoResponse.data?.rubiesInfo?.shopsWithRubies?.map {
            it.toDomainModel()
        } ?: listOf()
}
