/*
 * Keeps two process-wide in-memory caches behind one lock. The first is a string-keyed map with no
 * expiry, addressed by CacheKey values or raw strings. The second is an insertion-ordered map
 * keyed by Expirable objects; it is capped in size, and timed-out entries are purged before each
 * read. Every method runs synchronized on the object, either directly or through a synchronized
 * delegate. clear empties only the string map and keeps the excluded keys.
 */
package com.bribenor.domain.cache

import logging.Logger

object CacheStore {
    /**
     * Times are in milliseconds. An entry expires once the current time minus timestamp reaches
     * timeout, so timestamp 1000 with timeout 300000 expires at 301000.
     */
    interface Expirable {
        val timestamp: Long
        val timeout: Long
    }
    enum class CacheKey(val value: String) {
        COMPONENTS("components"),
        COMPONENT_DATA_MODELS("component_data_models"),
        LOCATION("location"),
        ADDRESSES("addresses"),
        SHOULD_REFRESH_LAUNCHER("should_refresh_launcher"),
        PRODUCTS_REMINDER("products_reminder"),
        FETCHING_THEMED_ASSETS_JOB_ID("fetching_themed_assets_job_id"),
        SHOP_LIST_TOGGLE("shop_list_toggle"),
        TOOLTIP_ALREADY_PRESENTED("tooltip_already_presented"),
        FIRST_TIME_FOR_ADDRESS_TOOLTIP("first_time_for_address_tooltip"),
        ENFORCE_LIMITED_RESOURCES("enforce_limited_resources"),
        PENDING_REVIEW_UPDATE("pending_review_update"),
        THEMING_ASSETS("theming_assets"),
        TRACKING_PRODUCT_INDEX("product_index"),
        GOOGLE_ADVERTISING_ID("google_advertising_id"),
        ADJUST_ID("adjust_id"),
        ADJUST_ATTRIBUTION("adjust_attribution"),
        ORDER_TRACKING_PENDING_EVENTS_DATA("order_tracking_pending_events_data"),
        ONCE_PER_SESSION_COMPONENT_UUIDS("once_per_session_component_uuids")
    }

    private const val CACHE_LIMIT = 100
    /**
     * 5 * 60 * 1000 = 300,000 milliseconds, or five minutes.
     */
    private const val CACHE_TIMEOUT = 5 * (60 * 1000L)

    private val map = HashMap<String, Any>()
    /**
     * Entries keep insertion order, so a put that raises the size to 101 drops the first-inserted
     * entry. Overwriting an existing key keeps its original position.
     */
    private val singlesCached = object: LinkedHashMap<Expirable, Any>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Expirable, Any>?): Boolean {
            return (size > CACHE_LIMIT).also {
                if (it) {
                    Logger.log("singlesCached > Cache limit reached($CACHE_LIMIT) > Removing eldest entry: ${eldest?.key}")
                }
            }
        }
    }

    /**
     * Values stored under these keys survive clear.
     */
    private val clearExclusions = listOf(
        CacheKey.ENFORCE_LIMITED_RESOURCES.value,
        CacheKey.ADJUST_ID.value,
        CacheKey.ADJUST_ATTRIBUTION.value
    )

    @Synchronized
    fun clear() {
        // Entries whose keys are in clearExclusions are kept
        map.entries.removeAll { !clearExclusions.contains(it.key) }
    }

    @Synchronized
    operator fun set(key: CacheKey, value: Any) = set(key.value, value)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> get(key: String, consume: Boolean = false): T? = (map[key] as? T)?.also {
        if (consume) {
            remove(key)
        }
    }

    operator fun <T> get(key: CacheKey, consume: Boolean = false): T? = get<T>(key.value, consume)

    @Synchronized
    fun remove(key: String) {
        map.remove(key)
    }

    @Synchronized
    fun remove(key: CacheKey) {
        remove(key.value)
    }

    @Synchronized
    fun set(key: String, value: Any) {
        map[key] = value
    }

    @Synchronized
    operator fun set(keyInfo: Expirable, value: Any) {
        singlesCached[keyInfo] = value
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    operator fun <T> get(keyInfo: Expirable): T? {
        // Timed-out entries are purged first, so a stale value is never returned.
        removeExpired()
        // Keys match by equals.
        return singlesCached.entries.firstOrNull { it.key == keyInfo }?.value as? T
    }

    @Synchronized
    fun removeExpired(removePredicate: ((Expirable) -> Boolean)? = null) {
        singlesCached.keys.removeAll { keyInfo ->
            val timestamp = keyInfo.timestamp
            val timeout = keyInfo.timeout
            val hasExpired = System.currentTimeMillis() - timestamp >= timeout
            // An entry is also removed when the optional predicate returns true, even if it has
            // not expired.
            val shouldRemove = hasExpired || (removePredicate?.invoke(keyInfo) == true)
            if (shouldRemove) {
                Logger.log("singlesCached > Removing expired entry: $keyInfo, hasExpired=$hasExpired")
            }
            shouldRemove
        }
    }

    @Synchronized
    fun remove(keyInfo: Expirable) {
        singlesCached.remove(keyInfo)
    }
}
