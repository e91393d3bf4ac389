/*
 * Parcelable state for a progress indicator, holding label text, progress out of maxProgress (0 of
 * 100 by default) and an optional arrow flag.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import domain.combo.ViewText
import domain.combo.ViewTextString

@Parcelize
data class ViewTargetProgressModel(
    val text: ViewText = ViewTextString(""),
    val maxProgress: Int = 100,
    val progress: Int = 0,
    val showArrow: Boolean? = null,
) : Parcelable
