/*
 * Stand-in for the Perseus analytics SDK's distance calculator, which no registry serves. The tree's copy of the
 * SDK's own modules (app/injection/CoreModule.kt) builds one from a function of a latitude and a longitude that
 * gives a distance in metres.
 */
package com.deliveryhero.perseus.utils

fun interface DistanceCalculator {
    fun distance(latitude: Double, longitude: Double): Double
}
