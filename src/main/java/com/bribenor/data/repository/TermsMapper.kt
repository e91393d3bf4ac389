package com.bribenor.data.repository

import domain3.DomainGlobalRecentSearchesTerm
import app.search.recent.RecentSearchTermEntity
import entitymapper.SearchEntityMappers
import io.reactivex.rxjava3.functions.Function

/**
 * This adapts the list mapping to an Rx Function so the object can be passed directly to
 * Single.map.
 */
internal object TermsMapper:
    Function<List<RecentSearchTermEntity>, List<DomainGlobalRecentSearchesTerm>> {
    override fun apply(recentSearchTerms: List<RecentSearchTermEntity>): List<DomainGlobalRecentSearchesTerm> {
        return SearchEntityMappers.toDomainTermModel(entities = recentSearchTerms)
    }
}
