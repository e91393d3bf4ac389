package app.jalnetec

import jalnetec.JalnetecState

/**
 * The jalnetec discount the cart has reached: the current tier's while a next tier is ahead, the
 * final tier's once reached, 0.0 with no tier.
 */
fun JalnetecState.getDiscount(): Double = when (this) {
    JalnetecState.NoTierState -> 0.0
    is JalnetecState.NextTierState -> currentJalnetecDiscount
    is JalnetecState.FinalTierState -> jalnetecDiscount
}
