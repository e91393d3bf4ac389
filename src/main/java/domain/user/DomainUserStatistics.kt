package domain.user

import java.util.Date
import java.util.concurrent.TimeUnit

/** How many orders the user placed, on which platform, and when the latest ones were. */
data class DomainUserStatistics(
    val totalOrders: Int? = null,
    val totalMobileOrders: Int? = null,
    val iosOrders: Int? = null,
    val androidOrders: Int? = null,
    val webOrders: Int? = null,
    /** The dates of the user's latest orders. */
    val lastOrder: List<Date>? = null,
) {

    /** Whole days since the latest order, or null when there is none. */
    fun daysSinceLastOrder(): Long? {
        val latest = lastOrder?.maxOrNull() ?: return null
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - latest.time)
    }
}
