/*
 * Declares the reads, inserts and deletes of the global recent search terms and shops as RxJava
 * Single and Completable results, plus a suspend form of the delete by location;
 * RecentSearchDaoImpl supplies the SQLite statements behind each of them.
 */
package com.bribenor.data.database.dao

import app.search.recent.GlobalRecentSearchesTermEntity
import app.search.recent.GlobalRecentSearchesVendorEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The global recent searches: the terms (`global_recent_search_term`) and the shops
 * (`global_recent_search_vendor`, kept per delivery location).
 */
interface RecentSearchDao {

    fun getAllRecentTerms(): Single<List<GlobalRecentSearchesTermEntity>>

    fun getAllRecentVendorsByLatLon(latitude: Double, longitude: Double): Single<List<GlobalRecentSearchesVendorEntity>>

    fun insertRecentTerm(recentSearchTerm: GlobalRecentSearchesTermEntity): Completable

    fun insertRecentVendor(recentSearchVendor: GlobalRecentSearchesVendorEntity): Completable

    fun deleteRecentTerm(recentSearchTerm: GlobalRecentSearchesTermEntity): Completable

    fun deleteRecentVendor(recentSearchVendor: GlobalRecentSearchesVendorEntity): Completable

    fun deleteAllRecentVendorsByLatLon(latitude: Double, longitude: Double): Completable

    /**
     * Same delete as deleteAllRecentVendorsByLatLon, for callers inside a coroutine instead of an
     * Rx chain.
     */
    suspend fun deleteAllRecentVendorsByLatLonSuspend(latitude: Double, longitude: Double)
}
