/*
 * Recently viewed shop, with optional name, logo and coordinates plus a timestamp.
 */
package domain3

data class DomainGlobalRecentSearchesVendor(
    val shopId: Long,
    val shopName: String? = null,
    val logo: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    var timestamp: Long = System.currentTimeMillis()
)
