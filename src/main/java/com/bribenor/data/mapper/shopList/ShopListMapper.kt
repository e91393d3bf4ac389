/*
 * Maps API shop-list filters and their values into domain Filter and FilterValue objects. Either
 * function returns null when a required field is missing or unrecognised, and nested values are
 * filtered with mapNotNull so bad entries are dropped rather than failing the whole filter.
 */
package com.bribenor.data.mapper.shopList

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.bribenor.data.model.component.ApiShopListComponent.ApiFilter
import com.bribenor.data.model.component.ApiShopListComponent.ApiFilterValue
import filter.Filter
import filter.FilterType
import filter.FilterValue

fun ApiFilter.toDomainModel(): Filter? {
    // The properties are copied into locals so the null checks below smart-cast them to non-null
    // values.
    val name = name
    val key = key
    // The API type string must equal some FilterType's value, otherwise the whole filter maps to
    // null.
    val filterType = FilterType.values().firstOrNull { type == it.value }
    return if (name != null && key != null && filterType != null) {
        // selectedValues is parsed with a new Gson instance as a list of JSON elements, and each
        // element is read with asString. A null parse result becomes an empty mutable list, so the
        // selection can be changed later.
        Filter(
            key = key,
            name = name,
            image = image,
            selectedValues = Gson().fromJson<List<JsonElement>>(
                selectedValues,
                object : TypeToken<List<JsonElement>>() {}.type
            )?.map { it.asString }?.toMutableList()
                ?: arrayListOf(),
            type = filterType,
            values = values?.mapNotNull { it.toDomainModel() } ?: emptyList()
        )
    } else null
}

/**
 * Returns null when either name or value is missing, and the caller's mapNotNull then drops the
 * entry.
 */
fun ApiFilterValue.toDomainModel(): FilterValue? {
    val name = name
    val value = value
    return if (name != null && value != null) {
        FilterValue(
            value = value.asString,
            image = image,
            largeImage = largeImage,
            name = name
        )
    } else null
}
