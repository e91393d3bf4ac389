/*
 * Full-screen overlay that shows a tooltip card pointing at one tab of a navigation bar.
 * setDataModel places the indicator and the card from the screen width, tab count and selected
 * tab, then fills in the title, description and image. A tap on the card goes to onTooltipClicked,
 * and a tap on the close button or the root goes to onDismiss. setVisibility(GONE) starts a fade
 * whose end action applies GONE, and the fadingOut flag lets a later show request cancel that
 * fade.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TooltipViewBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class TooltipV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = TooltipViewBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        private const val VISIBILITY_ANIMATION_DURATION = 220L
    }

    data class DataModel(
        val titleRes: Int,
        val descriptionRes: Int,
        val imageRes: Int,
        val selectedTabIndex: Int,
        val tabCount: Int
    )

    interface Callbacks {
        fun onTooltipClicked()
        fun onDismiss()
    }

    private var callbacks: Callbacks? = null

    /**
     * These dimensions are read from resources on first use. indicatorOffset is half the indicator
     * width, so subtracting it centres the indicator on a point.
     */
    private val tabMaxSize by lazy { resources.getDimensionPixelSize(DimensionResourceIds.nav_max_width) }
    private val indicatorOffset by lazy { resources.getDimensionPixelSize(DimensionResourceIds.tooltip_v2_indicator_width) / 2 }
    private val tooltipWidth by lazy { resources.getDimensionPixelSize(DimensionResourceIds.tooltip_v2_container_width) }

    /**
     * True from the start of a fade-out until its end action runs or a show request cancels it.
     */
    private var fadingOut = false

    private fun animateVisibilityGone() {
        fadingOut = true
        // A cancelled fade skips its end action, so a show request during the fade keeps the tooltip.
        binding.root.animate().alpha(0f).setDuration(VISIBILITY_ANIMATION_DURATION).withEndAction {
            fadingOut = false
            binding.root.alpha = 1f
            // Calls the superclass directly so the overridden setVisibility does not start another
            // fade.
            super.setVisibility(View.GONE)
        }
    }

    // With three tabs the bias follows the selected tab; otherwise it snaps to the start, end or centre.
    private fun getTooltipFullWidthBias(selectedTabIndex: Int, tabCount: Int):Float{
        // For example, with three tabs index 1 gives 0.5; with four tabs index 0 gives 0, index 3
        // gives 1 and index 2 gives 0.5.
        return when(tabCount){
            3-> (selectedTabIndex.toFloat() / 2)
            else->{
                when(selectedTabIndex){
                    0-> 0f
                    tabCount-1-> 1f
                    else->{
                        0.5f
                    }
                }
            }
        }
    }


    private fun handleFullWidth(screenWidth: Int, selectedTabIndex: Int, tabCount: Int) {
        handleFullWidthIndicatorPosition(screenWidth, tabCount, selectedTabIndex)
        handleFullWidthTooltipPosition(selectedTabIndex, tabCount)
    }

    private fun handleFullWidthIndicatorPosition(screenWidth: Int, tabCount: Int, selectedTabIndex: Int) {
        val tabWidth = screenWidth / tabCount
        // Centres the indicator under the selected tab: 1080 px and four tabs give 270 px tabs, so
        // index 1 gives 540 - 135 = 405 px before the offset.
        val indicatorXPosition = (((1 + selectedTabIndex) * tabWidth) - tabWidth / 2) - indicatorOffset
        binding.indicatorView.translationX = indicatorXPosition.toFloat()
    }

    private fun handleFullWidthTooltipPosition(selectedTabIndex: Int, tabCount: Int) {
        val biasValue = getTooltipFullWidthBias(selectedTabIndex, tabCount)
        with(binding.tooltipContainerView) {
            val constraintParams = layoutParams as LayoutParams
            constraintParams.horizontalBias = biasValue
            layoutParams = constraintParams
        }
    }

    private fun handleMaxWidth(screenWidth: Int, selectedTabIndex: Int, tabCount: Int) {
        handleMaxWidthIndicatorPosition(screenWidth, tabCount, selectedTabIndex)
    }

    private fun handleMaxWidthIndicatorPosition(screenWidth: Int, tabCount: Int, selectedTabIndex: Int) {
        // Tabs are capped at tabMaxSize and the leftover width is split evenly on both sides. For
        // example, 1080 px, three tabs and a 300 px cap leave 180 px, so index 0 sits at 300 + 90
        // - 150 = 240 px before the offset.
        val totalEmptySpacing = screenWidth - (tabMaxSize * tabCount)
        val tabWidth = (screenWidth - totalEmptySpacing) / tabCount
        val indicatorXPosition = (((1 + selectedTabIndex) * tabWidth) + (totalEmptySpacing / 2) - tabWidth / 2) - indicatorOffset
        binding.indicatorView.translationX = indicatorXPosition.toFloat()
        handleMaxWidthTooltipPosition(indicatorXPosition)
    }

    private fun handleMaxWidthTooltipPosition(indicatorXPosition: Int) {
        val tooltipOffset = indicatorXPosition - (tooltipWidth / 2)
        binding.tooltipContainerView.translationX = tooltipOffset.toFloat()
    }

    private fun setupClickListener() {
        binding.tooltipContainerView.singleClick {
            callbacks?.onTooltipClicked()
        }
    }

    private fun setupCloseListener() {
        binding.closeButtonView.singleClick {
            callbacks?.onDismiss()
        }
        // The root fills the parent, so a tap anywhere outside the card dismisses the tooltip.
        binding.root.singleClick {
            callbacks?.onDismiss()
        }
    }

    private fun setupDescription(descriptionRes: Int) {
        binding.descriptionTextview.text = resources.getString(descriptionRes)
    }

    private fun setupImage(imageRes: Int) {
        with(binding.imageView) {
            clipToOutline = true
            setImageResource(imageRes)
        }
    }

    private fun setupListeners() {
        setupCloseListener()
        setupClickListener()
    }

    private fun setupRootView() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Being clickable makes the overlay consume touches, so they do not reach the views
        // beneath it.
        isFocusable = true
        isClickable = true
    }

    private fun setupTitle(titleRes: Int) {
        binding.titleTextView.setText(titleRes)
    }

    private fun setupTooltipConstraints(selectedTabIndex: Int, tabCount: Int) {
        val screenWidth = resources.displayMetrics.widthPixels
        // This is integer division, so tabCount must be non-zero. When tabs would be narrower than
        // the cap, the card is placed by constraint bias; otherwise it is translated to sit
        // centred on the indicator.
        if (screenWidth / tabCount < tabMaxSize) {
            handleFullWidth(screenWidth, selectedTabIndex, tabCount)
        } else {
            handleMaxWidth(screenWidth, selectedTabIndex, tabCount)
        }
    }

    init {
        setupRootView()
        setupListeners()
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    fun setDataModel(dataModel: DataModel) {
        setupTooltipConstraints(dataModel.selectedTabIndex, dataModel.tabCount)
        setupTitle(dataModel.titleRes)
        setupDescription(dataModel.descriptionRes)
        setupImage(dataModel.imageRes)
    }

    override fun setVisibility(visibility: Int) {
        // Setting the current visibility does nothing and starts no fade, unless a fade-out is running.
        if (getVisibility() == visibility && !fadingOut) {
            return
        }
        // GONE is applied only when the fade ends, so getVisibility() keeps its old value while
        // the fade runs.
        if (visibility == View.GONE) {
            animateVisibilityGone()
        } else {
            // A show request during a fade-out cancels it and restores full opacity before the new
            // visibility is applied.
            if (fadingOut) {
                fadingOut = false
                binding.root.animate().cancel()
                binding.root.alpha = 1f
            }
            super.setVisibility(visibility)
        }
    }
}
