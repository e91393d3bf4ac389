package jalnetec

/**
 * Where the cart stands against the tiers of the active jalnetec offer: no tier applies, a next
 * tier can still be reached (with the amount missing to it), or the final tier is reached.
 */
sealed class JalnetecState {

    object NoTierState : JalnetecState()

    /**
     * currentTierIndex is -1 while no tier is reached yet.
     */
    data class NextTierState(
        val currentJalnetecDiscount: Double,
        val nextTierJalnetecDiscount: Double,
        val amount: Double,
        val currentTierIndex: Int,
        val totalTiersCount: Int
    ) : JalnetecState()

    data class FinalTierState(
        val jalnetecDiscount: Double
    ) : JalnetecState()
}
