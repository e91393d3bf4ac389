/*
 * Converts the rubies-info API response into a list of ShopRubiesInfo, and returns an empty list
 * when data, rubiesInfo or shopsWithRubies is null.
 */
package com.bribenor.data.repository

import io.reactivex.rxjava3.functions.Function
import api.rubies.ApiRubiesInfoResponse
import shop.rubies.ShopRubiesInfo

internal object RubiesInfoMapper : Function<ApiRubiesInfoResponse, List<ShopRubiesInfo>> {
    override fun apply(rubiesInfoResponse: ApiRubiesInfoResponse): List<ShopRubiesInfo> =
        rubiesInfoResponse.data?.rubiesInfo?.shopsWithRubies?.map {
            it.toDomainModel()
        } ?: listOf()
}
