package com.bribenor.data.repository

import domain3.DomainGlobalRecentSearchesVendor
import app.search.recent.GlobalRecentSearchesVendorEntity
import entitymapper.SearchEntityMappers
import io.reactivex.rxjava3.functions.Function

/**
 * This adapts the vendor list mapping to an Rx Function so the object can be passed directly to
 * Single.map.
 */
internal object VendorsMapper:
    Function<List<GlobalRecentSearchesVendorEntity>, List<DomainGlobalRecentSearchesVendor>> {
    override fun apply(recentSearchVendors: List<GlobalRecentSearchesVendorEntity>): List<DomainGlobalRecentSearchesVendor> {
        return SearchEntityMappers.toDomainVendorModel(entities = recentSearchVendors)
    }
}
