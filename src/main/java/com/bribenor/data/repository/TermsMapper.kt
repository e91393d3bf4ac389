package com.bribenor.data.repository

import domain3.DomainGlobalRecentSearchesTerm
import app.search.recent.GlobalRecentSearchesTermEntity
import entitymapper.SearchEntityMappers
import io.reactivex.rxjava3.functions.Function

/**
 * This adapts the list mapping to an Rx Function so the object can be passed directly to
 * Single.map.
 */
internal object TermsMapper:
    Function<List<GlobalRecentSearchesTermEntity>, List<DomainGlobalRecentSearchesTerm>> {
    override fun apply(recentSearchTerms: List<GlobalRecentSearchesTermEntity>): List<DomainGlobalRecentSearchesTerm> {
        return SearchEntityMappers.toDomainTermModel(entities = recentSearchTerms)
    }
}
