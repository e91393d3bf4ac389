/*
 * Closed set of tracking statuses, each carrying a string value.
 */
package domain

import java.io.Serializable

sealed class TrackingStatus(val value: String) : Serializable{

    /**
     * Delivered and Cancelled extend this, so one is-check matches both.
     */
    abstract class ValuedStatus(value: String) : TrackingStatus(value)

    object Delivered : ValuedStatus("delivered")
    object InProgress : TrackingStatus("in_progress")
    object Cancelled : ValuedStatus("cancelled")
    /**
     * value mirrors errorCode, and equality compares errorCode.
     */
    data class Error(val errorCode: String = "") : TrackingStatus(errorCode)
}
