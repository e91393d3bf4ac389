package app.work.tracking

import androidx.work.Logger
import androidx.work.impl.utils.futures.c_2
import androidx.work.r_2

/**
 * Built through Logger.tagWithPrefix so these messages are tagged the same way as WorkManager's
 * own logs.
 */
val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

fun isNotRoaming(constraints: c_2): Boolean {
    return hasNotRoamingCapability(constraints)
}

fun isUnmetered(constraints: c_2): Boolean {
    return hasUnmeteredCapability(constraints)
}

/**
 * The two private helpers differ only in which r_2.a_2 value is passed to o.
 */
private fun hasNotRoamingCapability(constraints: c_2): Boolean {
    return constraints.o(r_2.a_2.a())
}

private fun hasUnmeteredCapability(constraints: c_2): Boolean {
    return constraints.o(r_2.a_2.b())
}
