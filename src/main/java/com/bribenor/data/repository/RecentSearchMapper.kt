/*
 * Converts a per-shop recent searches entity into a Resource, rejecting entities that lack a shop
 * id or a term list.
 */
package com.bribenor.data.repository

import app.search.recent.RecentSearchesEntity
import domain3.RecentSearches
import entitymapper.SearchEntityMappers
import io.reactivex.rxjava3.functions.Function
import resource.Resource

internal object RecentSearchMapper:
    Function<RecentSearchesEntity, Resource<RecentSearches>> {
    override fun apply(recentSearchEntity: RecentSearchesEntity): Resource<RecentSearches> {
        // Both fields must be non-null; an entity with shopId 7 but null searchTerms yields an
        // Error with code error_empty_id.
        return recentSearchEntity.takeIf { entity ->
            entity.shopId != null && entity.searchTerms != null
        }?.run {
            Resource.Success(
                data = SearchEntityMappers.toDomainModel(entity = this)
            )
        } ?: Resource.Error(
            errorCode = "error_empty_id"
        )
    }
}
