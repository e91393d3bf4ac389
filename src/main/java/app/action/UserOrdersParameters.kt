/*
 * Plain data holder with one nullable flag, so null, true and false are three states.
 */
package app.action

data class UserOrdersParameters(
    val isTrackingMode: Boolean?
)
