/*
 * Parcelable states for this view: info text with a maximum-tier flag, a countdown holding
 * milliseconds left, and data-free empty and hidden objects.
 */
package gr.bribenor.com.clickdelivery.presentation.views.jalnetec

import android.os.Parcelable
import domain.combo.ViewText
import kotlinx.parcelize.Parcelize

sealed class JalnetecState : Parcelable, JalnetecMarker {
    @Parcelize
    data class ShowInfoState(
        val viewText: ViewText,
        val hasReachedMaximumTier: Boolean = false
    ) : JalnetecState()

    @Parcelize
    data class UpdateTimerState(val millisLeft: Long) : JalnetecState()

    @Parcelize
    object EmptyState : JalnetecState()

    @Parcelize
    object HiddenState : JalnetecState()
}
