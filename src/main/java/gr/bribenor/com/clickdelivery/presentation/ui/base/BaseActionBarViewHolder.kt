package gr.bribenor.com.clickdelivery.presentation.ui.base

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A host activity that shows an action bar for its fragments (BaseBindingFragment forwards to it). */
interface BaseActionBarViewHolder {
    fun setBackground(@ColorInt color: Int)
    fun animateBackground(fromColor: Int, toColor: Int)
    fun isElevated(elevated: Boolean)
    fun setUpIndicator(@DrawableRes indicatorRes: Int, @StringRes contentDescription: Int)
    fun setActionbarVisibility(visible: Boolean)
    fun setTexts(title: CharSequence?, subTitle: CharSequence?)
}
