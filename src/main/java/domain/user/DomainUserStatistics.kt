package domain.user

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The user's order counts per platform and the time of the last order. Every field may be
 * missing; an empty instance stands for "no statistics".
 */
data class DomainUserStatistics(
    val totalOrders: Int? = null,
    val totalMobileOrders: Int? = null,
    val iosOrders: Int? = null,
    val androidOrders: Int? = null,
    val webOrders: Int? = null,
    val lastOrder: Date? = null
) {

    /**
     * Whole days from the last order until now, or null when there is no last order.
     */
    fun daysSinceLastOrder(): Long? {
        val last = lastOrder ?: return null
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - last.time)
    }
}
