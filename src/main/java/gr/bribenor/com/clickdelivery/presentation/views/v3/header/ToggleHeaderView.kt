/*
 * Header view with a title and a tab layout that toggles between layout types, reporting tab
 * changes and an optional tooltip through ToggleCallbacks. setDataModel applies a ToggleDataModel
 * in a fixed order: title, then tooltip, then tabs. The tooltip field is state shared between
 * setupTooltip and getTooltipInfo, which is exposed through TooltipHolder. Tab listeners are
 * replaced on each bind, so only the latest model's uuid and callbacks receive tab events.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ToggleHeaderBinding
import com.google.android.material.tabs.TabLayout
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions

class ToggleHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TooltipHolder {

    private val binding = ToggleHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * onClick receives the selected tab's index as toggleValue; onTooltip receives the tooltip
     * info, anchored to the tab layout.
     */
    interface ToggleCallbacks {
        fun onClick(uuid: String, toggleValue: Int)
        fun onTooltip(tooltipInfo: TooltipInfo, anchor: View)
    }

    data class ToggleDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var style: ViewStyle?,
        override var insets: ViewInsets?,
        val title: String,
        val position: Int
    ) : ComponentDataModel(uuid, parent, tooltip) {

        /**
         * Same inset rules as the section header copy: the bottom is always inset_none, with the
         * same fallbacks for the other sides.
         */
        fun copyWithoutBottomPadding(): ToggleDataModel = copy(
            insets = ViewInsets(
                topRes = insets?.topRes ?: DimensionResourceIds.inset_none, bottomRes = DimensionResourceIds.inset_none,
                leftRes = insets?.leftRes ?: DimensionResourceIds.inset_medium,
                rightRes = insets?.rightRes ?: DimensionResourceIds.inset_medium
            )
        )
    }

    /**
     * Replaced on every bind from the model; null means getTooltipInfo yields nothing.
     */
    private var tooltip: ViewTooltip? = null

    /**
     * Positions the tooltip below the anchor and at its end, with a horizontal margin read from a
     * dimension resource.
     */
    override fun getTooltipInfo(): TooltipInfo? = tooltip?.let {
        TooltipInfo(
            tooltip = it,
            tooltipPositionOptions = TooltipPositionOptions(
                verticalGravity = Gravity.BOTTOM,
                horizontalGravity = Gravity.END,
                horizontalMarginInPixels = resources.getDimensionPixelSize(DimensionResourceIds.tooltip_shop_list_toggle_horizontal_spacing),
            )
        )
    }

    private fun setupTitle(title: String) {
        binding.toggleHeaderTextViewTitle.text = title
    }

    private fun setupTooltip(dataModel: ToggleDataModel, callbacks: ToggleCallbacks) {
        tooltip = dataModel.tooltip
        // The field must be assigned before getTooltipInfo is read; when a tooltip exists,
        // onTooltip fires on every bind.
        getTooltipInfo()?.apply { callbacks.onTooltip(this, binding.toggleHeaderLayoutTabs) }
    }

    private fun setupTabsLayout(dataModel: ToggleDataModel, callbacks: ToggleCallbacks) {
        binding.toggleHeaderLayoutTabs.apply {

            // Clearing listeners before the programmatic select keeps that select from reaching a
            // previous bind's onClick, and stops listeners from piling up across rebinds.
            clearOnTabSelectedListeners()

            // getTabAt returns null for an out-of-range position, which leaves the current
            // selection unchanged.
            if (dataModel.position != this.selectedTabPosition) {
                this.getTabAt(dataModel.position)?.select()
            }

            this.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Selecting tab 1 calls onClick(uuid, 1).
                    tab?.let { callbacks.onClick(dataModel.uuid, it.position) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                // Reselecting a tab switches to the other layout type
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Any tab other than the CARD index maps to CARD. The resulting select goes
                    // through onTabSelected, so onClick reports the other tab's index.
                    tab?.let {
                        if (tab.position == LayoutType.CARD.value) {
                            this@apply.getTabAt(LayoutType.LEGACY.value)?.select()
                        } else {
                            this@apply.getTabAt(LayoutType.CARD.value)?.select()
                        }
                    }
                }
            })

        }
    }

    fun setDataModel(dataModel: ComponentDataModel, callbacks: ToggleCallbacks) {
        (dataModel as? ToggleDataModel)?.apply {
            setupTitle(this.title)
            setupTooltip(this, callbacks)
            setupTabsLayout(this, callbacks)
        }
    }

}
