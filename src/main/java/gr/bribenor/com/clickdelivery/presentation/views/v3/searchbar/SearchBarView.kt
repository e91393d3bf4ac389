/*
 * Builds a search bar row: a horizontal LinearLayout that inflates its own binding into itself and
 * shows placeholder text taken from a SearchBarDataModel. The init block sets its look and size
 * once: background, ripple foreground, vertical centring, minimum height, and equal start and end
 * margins. setDataModel then restores the background and updates the placeholder on each bind.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.LauncherSearchBarBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {

    /**
     * Only uuid, parent and tooltip go to the ComponentDataModel constructor; placeHolder is read
     * by this view, and insets and style are just carried as overrides.
     */
    data class SearchBarDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val placeHolder: String?
    ) : ComponentDataModel(
        uuid, parent, tooltip
    )

    //  region binding
    private val binding: LauncherSearchBarBinding =
        LauncherSearchBarBinding.inflate(LayoutInflater.from(context), this)
    // endregion

    init {
        background = ContextCompat.getDrawable(context, Drawables.address_search_default)
        foreground = ContextCompat.getDrawable(context, Drawables.ripple_effect_radius_8dp)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        /**
         * These params apply until a parent assigns its own layout params to the bar.
         */
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        minimumHeight = resources.getDimensionPixelSize(DimensionResourceIds.launcher_search_bar_height)
        layoutParams.marginStart = resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
        /**
         * The end margin copies the start margin, so the bar is inset by generic spacing on both
         * sides.
         */
        layoutParams.marginEnd = layoutParams.marginStart

        setLayoutParams(layoutParams)
    }

    fun setDataModel(dataModel: ComponentDataModel) {
        // The default background is set again on every bind, undoing any background change made
        // since the last one.
        background = ContextCompat.getDrawable(context, Drawables.address_search_default)
        (dataModel as? SearchBarDataModel)?.placeHolder?.let {
            // Reached only for a SearchBarDataModel with a non-null placeHolder; otherwise the
            // text view keeps its previous text, which a recycled bar may carry over from an
            // earlier bind.
            binding.searchBarTextViewPlaceholder.setTranslatableText(it)
        }
    }
}
