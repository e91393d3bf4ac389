/*
 * Shows a horizontally scrolling row of selected-filter chips, rebuilt from a FilterDataModel on
 * each setDataModel call. Each chip gets its text and background in getFilterView, and clicking it
 * sends its command through the callbacks and may remove the chip locally through
 * removeFilterView.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.filters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.action.Command
import app.ui.binding.SelectedFiltersBinding
import domain.combo.ViewText
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import theme.ThemeHelper
import java.util.UUID

class SelectedFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {
    /**
     * Inflates the layout into this view at construction; its filtersContainer is the only parent
     * that chips are added to and removed from.
     */
    private val binding = SelectedFiltersBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read from resources on first use and reused for every chip's start margin.
     */
    private val spacing: Int by lazy {
        resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        this.isHorizontalScrollBarEnabled = false
        this.background = ColorDrawable(
            ThemeHelper.getThemeColor(
                context,
                ColorResources.colorMainBackground
            )
        )
    }

    private fun clearFilters() {
        binding.filtersContainer.removeAllViews()
    }

    private fun getFilterView(
        text: String,
        clearAll: Boolean,
        command: Command,
        shouldRemoveSelf: Boolean,
        callbacks: ComponentCallbacks?,
        selectedFiltersHaveMainBackground: Boolean
    ): View? {
        // Inflated with no parent, so the root's layout params from XML are not applied;
        // setDataModel supplies them when it adds the chip.
        val viewFilter: View? = LayoutInflater.from(context).inflate(
            LayoutIds.list_item_filter_selected,
            null
        )

        viewFilter?.run {
            background = AppCompatResources.getDrawable(
                this.getContext(),
                if (selectedFiltersHaveMainBackground) {
                    Drawables.background_selected_filter_main_color
                } else {
                    Drawables.background_selected_filter_grey_lighter
                }
            )
            singleClick {
                callbacks?.executeCommand(command)

                // Clear-all chips and chips from a model with a single filter are never removed
                // here.
                if (!clearAll && shouldRemoveSelf) {
                    removeFilterView(this)
                }
            }
            findViewById<TextView>(ViewIds.selectedFilterTitle)?.run {
                setTranslatableText(text)
            }
        }

        return viewFilter
    }

    /**
     * Removes one chip, then empties the row if a single chip is left: with three chips, a first
     * tap leaves two, and a second tap leaves one, which is then cleared.
     */
    private fun removeFilterView(view: View) {
        binding.filtersContainer.run {
            removeView(view)
            // when only one filter is left, clear it as well
            if (this.childCount == 1) {
                this.removeAllViews()
            }
        }
    }

    fun setDataModel(dataModel: FilterDataModel, callbacks: ComponentCallbacks?) {
        val container = binding.filtersContainer
        // Existing chips are dropped first, so each call shows only the new model's filters; an
        // empty list leaves the row empty.
        clearFilters()

        // shouldRemoveSelf is computed from the whole list's size, so it is the same for every
        // chip of one model.
        dataModel.filters.forEach { filter ->
            getFilterView(
                filter.viewText.getStringText(container.context),
                filter.clearAll,
                filter.command,
                dataModel.filters.size > 1,
                callbacks,
                dataModel.selectedFiltersHaveMainBackground
            )?.let {
                // Wrap-content params with a start margin of the small spacing, or no margin when
                // hasMarginStart is false.
                val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.marginStart = if (filter.hasMarginStart) spacing else 0
                container.addView(it, layoutParams)
            }
        }
    }

    /**
     * The uuid defaults to a fresh random value, so two models built with the same filters but
     * default uuids are not equal as data classes.
     */
    data class FilterDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var style: ViewStyle? = null,
        override var insets: ViewInsets? = null,
        val filters: List<ViewFilter>,
        val selectedFiltersHaveMainBackground: Boolean
    ) : ComponentDataModel(uuid, parent, tooltip, style, insets) {
        data class ViewFilter(
            val viewText: ViewText,
            val value: String,
            val clearAll: Boolean = false,
            val hasMarginStart: Boolean = true,
            val command: Command
        )
    }
}
