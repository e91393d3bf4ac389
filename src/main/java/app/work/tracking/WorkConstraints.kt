/*
 * Checks whether a NetworkRequest asks for the not-roaming or not-metered network capability,
 * through public wrappers over private helpers.
 */
package app.work.tracking

import androidx.work.Logger
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Log tag built with WorkManager's Logger prefix helper.
 */
val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * True only when the request itself lists the capability, not when some current network merely has
 * it.
 */
fun isNotRoaming(constraints: NetworkRequest): Boolean {
    return hasNotRoamingCapability(constraints)
}

/**
 * Unmetered here means the request lists NET_CAPABILITY_NOT_METERED.
 */
fun isUnmetered(constraints: NetworkRequest): Boolean {
    return hasUnmeteredCapability(constraints)
}

/**
 * The two private helpers differ only in which network capability they ask for.
 */
private fun hasNotRoamingCapability(constraints: NetworkRequest): Boolean {
    return constraints.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
}

private fun hasUnmeteredCapability(constraints: NetworkRequest): Boolean {
    return constraints.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
}
