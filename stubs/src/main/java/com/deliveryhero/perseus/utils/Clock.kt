/*
 * Stand-in for the Perseus analytics SDK's clock, which no registry serves. The tree's copy of the SDK's own
 * modules (app/injection/DataModule.kt) builds one from a function that gives the current Calendar.
 */
package com.deliveryhero.perseus.utils

import java.util.Calendar

fun interface Clock {
    fun now(): Calendar
}
