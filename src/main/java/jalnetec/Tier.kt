package jalnetec

/**
 * One step of a jalnetec offer: from [threshold] on, the [offer] percentage and the [discount]
 * amount apply.
 */
data class Tier(
    val threshold: Int,
    val offer: Int,
    val discount: Double
)
