/*
 * Recent shop search record; only shopId is required, and timestamp defaults to construction time.
 */
package app.search.recent

data class GlobalRecentSearchesVendorEntity(
    val shopId: Long,
    val shopName: String? = null,
    val logo: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val timestamp: Long = System.currentTimeMillis()
)
