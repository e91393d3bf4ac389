package app.jalnetec

import D9.c_2

/**
 * Every field defaults to zero, so a tier can be built without arguments.
 */
data class ApiJalnetecTier(
    @c_2("threshold")
    val threshold: Int = 0,
    @c_2("offer")
    val offer: Int = 0,
    @c_2("discount")
    val discount: Double = 0.0
)
