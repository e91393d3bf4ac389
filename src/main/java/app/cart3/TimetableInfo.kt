/*
 * Pairs a day label with its times text and an optional Badge in a Parcelable value.
 */
package app.cart3

import android.os.Parcelable
import badge.Badge
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimetableInfo(
    val day: String,
    val times: String,
    val badge: Badge? = null
) : Parcelable {
    override fun toString(): String =
        "DomainTimetableInfo(day=$day, times=$times, badge=$badge)"
}
