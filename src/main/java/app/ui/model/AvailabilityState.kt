/*
 * Closed set of availability states, so a when over it can cover every case without an else
 * branch; only Dynamic carries data, and the rest are singletons.
 */
package app.ui.model

import androidx.compose.ui.graphics.Color

sealed interface AvailabilityState {
    /**
     * Here tag defaults to empty and iconWidth to null.
     */
    data class Dynamic(
        val backgroundColor: Color,
        val textColor: Color,
        val text: String,
        val iconUrl: String?,
        val tag: String = "",
        val iconWidth: Int? = null,
    ) : AvailabilityState

    data object NotServing : AvailabilityState

    data object Closed : AvailabilityState

    data object RequiredUnavailable : AvailabilityState

    data object Required : AvailabilityState

    data object Optional : AvailabilityState

    data object Unavailable : AvailabilityState

    data object Serving : AvailabilityState

    data object Error : AvailabilityState
}
