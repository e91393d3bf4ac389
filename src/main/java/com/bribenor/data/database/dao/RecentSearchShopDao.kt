package com.bribenor.data.database.dao

import app.search.recent.RecentSearchesEntity
import io.reactivex.rxjava3.core.Single

/**
 * The recent searches made inside one shop (`recent_searches`): one row per shop holding its terms.
 */
interface RecentSearchShopDao {

    fun getRecentSearchesByShopId(shopId: Long): Single<RecentSearchesEntity>

    fun insertNewRecentSearch(recentSearches: RecentSearchesEntity)

    fun updateSearchTermsForShopId(shopId: Long, searchTerms: List<String>)
}
