/*
 * Holds tracking settings: rider distance, a precise-route flag and customer radius.
 */
package domain

data class OrderTrackingConfig(
    val riderDistance: Int,
    val preciseRoute: Boolean,
    val customerRadius: Int
) {
    companion object {
        /**
         * Returns a new instance on each call.
         */
        fun getDefaults() = OrderTrackingConfig(
            riderDistance = 500,
            preciseRoute = false,
            customerRadius = 300
        )
    }
}
