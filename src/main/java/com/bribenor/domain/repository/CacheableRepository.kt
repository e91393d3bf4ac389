package com.bribenor.domain.repository

import android.annotation.SuppressLint
import com.bribenor.domain.cache.CacheStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.optional.Optional
import resource.Resource

/**
 * Repository whose results can be cached in memory or in the database.
 */
interface CacheableRepository {

    /**
     * Gets data from database
     *
     * Note: It must be implemented on the repositories that use (inherits) [CacheableRepository]
     * as long as the [withCache] works with [CacheStrategy.DATABASE]
     */
    fun <T> get(): Single<Optional<T>> = Single.just(Optional.justNull())

    /**
     * Saves the value to the database
     *
     * Note: It must be implemented on the repositories that use (inherits) [CacheableRepository]
     * as long as the [withCache] works with [CacheStrategy.DATABASE]
     *
     * @param value The value to be saved
     */
    fun set(value: Any) {}

    /**
     * Subscribes to the source and stores its value with [set]
     */
    @SuppressLint("CheckResult")
    private fun <T : Any> Single<T>.storeLatest() {
        // The caller never waits for this refresh. A failure is only logged, and set is not
        // called, so the stored value stays as it was.
        subscribeBy(onError = { Logger.e(it) }) { set(it) }
    }

    /**
     * Applies cache strategy to the given [source] single
     */
    fun <T : Any> withCache(
        source: Single<T>,
        keyInfo: CacheStore.Expirable? = null,
        cacheType: CacheStrategy = CacheStrategy.MEMORY
    ): Single<T> = when (cacheType) {
        // Every subscription runs source again.
        CacheStrategy.NO_CACHE -> source
        // Without a key there is nowhere to store the result, so MEMORY falls back to the uncached
        // source.
        CacheStrategy.MEMORY -> if (keyInfo == null) {
            source
        } else {
            @Suppress("UNCHECKED_CAST")
            (CacheStore[keyInfo] as Single<T>?) ?: with(source.cache()) {
                doOnSuccess { result ->
                    when (result) {
                        is Resource<*> -> {
                            // only successful results are kept in memory
                            if (result is Resource.Success<*>)
                                // A failed Resource is not stored, so the next call with this key
                                // runs source again.
                                CacheStore[keyInfo] = this
                        }
                        else -> {
                            // Any value that is not a Resource is kept on success.
                            CacheStore[keyInfo] = this
                        }
                    }
                }
            }
        }

        // A failed read counts as empty. A stored value is returned without calling source;
        // otherwise the fetched value is saved with set before it is emitted. With the default
        // get, every call reaches source.
        CacheStrategy.DATABASE -> get<T>().map { it }.onErrorReturn { Optional.justNull() }
            .flatMap { optional -> optional.value?.let { Single.just(it) }
                    ?: source.flatMap { set(it); Single.just(it) } }

        // A stored value is returned at once while source refreshes it in the background. The
        // refreshed value only shows on the next call.
        CacheStrategy.DATABASE_SYNCED -> get<T>().map { it }.onErrorReturn { Optional.justNull() }
            .flatMap { optional -> optional.value?.let { source.storeLatest(); Single.just(it) }
                    ?: source.flatMap { set(it); Single.just(it) } }
    }

    /**
     * Applies cache strategy to the given [source] single
     */
    suspend fun <T : Any> withCache(
        cacheType: CacheStrategy = CacheStrategy.MEMORY,
        source: suspend () -> T
    ): T = when (cacheType) {
        // The suspend form has no memory cache or background sync, so these strategies just call
        // source.
        CacheStrategy.NO_CACHE,
        CacheStrategy.DATABASE_SYNCED,
        CacheStrategy.MEMORY -> source.invoke()

        // A null from getSuspend is a miss. The fetched value is saved before it is returned, and
        // an exception from setSuspend reaches the caller.
        CacheStrategy.DATABASE -> getSuspend() ?: source.invoke().apply { setSuspend(this) }
    }

    /**
     * Gets data from database
     *
     * Note: It must be implemented on the repositories that use (inherits) [CacheableRepository]
     * as long as the [withCache] works with [CacheStrategy.DATABASE]
     */
    suspend fun <T> getSuspend(): T? = null

    /**
     * Saves the value to the database
     *
     * Note: It must be implemented on the repositories that use (inherits) [CacheableRepository]
     * as long as the [withCache] works with [CacheStrategy.DATABASE]
     *
     * @param value The value to be saved
     */
    suspend fun setSuspend(value: Any?) {}
}
