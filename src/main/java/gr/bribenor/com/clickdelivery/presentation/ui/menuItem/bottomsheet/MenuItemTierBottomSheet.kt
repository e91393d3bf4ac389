/*
 * Shows a bottom sheet listing the options of one menu-item tier and reports the chosen option
 * codes through a callback. newInstance stores the tier and callback on fields, and onViewCreated
 * dismisses the sheet if either is missing; otherwise it sets the title and badge, builds the
 * adapter, then the buttons. Optional tiers allow several selections confirmed with an apply
 * button, while required tiers report the first tapped code and close at once. In full-screen mode
 * the scroll view moves so the options list sits at the top, and a bottom spacer is sized when the
 * content is too short to scroll that far.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TierOptionsBottomSheetBinding
import logging.Logger
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Strings
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter.TierOptionAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import product.TierSelection
import theme.ThemeHelper
import ui.component.SnackType

class MenuItemTierBottomSheet : BottomSheetFragment<TierOptionsBottomSheetBinding>(), BottomSheetFragment.BottomSheetListener {

    companion object {
        /**
         * Passed to showSnackBar as visibilityDuration for the warning shown when the selection
         * limit is reached.
         */
        private const val MAX_SELECTION_MESSAGE_TIME_MILLIS = 1800

        /**
         * Values go straight onto fields rather than into arguments, so onViewCreated dismisses
         * the sheet whenever either one is still null.
         */
        fun newInstance(
            tierObject: TierSelection,
            onOptionsSelected: ((List<String>) -> Unit)?
        ) = MenuItemTierBottomSheet().apply {
            this.onOptionsSelected = onOptionsSelected
            this.tierObject = tierObject
        }
    }

    private var optionsAdapter: TierOptionAdapter? = null
    private var onOptionsSelected: ((List<String>) -> Unit)? = null
    private var tierObject: TierSelection? = null
    /**
     * Stays false until the first full-screen entry, so only that entry jumps instantly to the
     * offset and later entries animate.
     */
    private var initialFullScreen = false
    override val contentMatchParent: Boolean = true

    override fun inflate(inflater: LayoutInflater) = TierOptionsBottomSheetBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the tier and the callback are required; a missing one dismisses without state loss
        // and skips all setup below.
        val tierObjectChecked = tierObject ?: run {
            dismissAllowingStateLoss()
            return
        }
        onOptionsSelected ?: run {
            dismissAllowingStateLoss()
            return
        }

        binding?.menuItemTitleBottomSheet?.setTranslatableText(tierObjectChecked.tier.name)
        if (tierObjectChecked.isOptional()) {
            ViewUtils.createCustomBadge(ViewUtils.BadgeType.OPTIONAL_ITEM, binding?.menuItemBadgeBottomSheet)
        } else {
            ViewUtils.createCustomBadge(ViewUtils.BadgeType.REQUIRED_ITEM, binding?.menuItemBadgeBottomSheet)
        }

        // Must run before handleButtons, which does nothing while optionsAdapter is still null.
        setAdapter()
        handleButtons()

        // Registers this sheet to receive onFullScreenModeChange and setBottomViewEndY from the
        // base fragment.
        setBottomSheetListener(this)
    }

    // Pads the bottom so the options list can be scrolled up to the scroll offset
    private fun checkScrollRanges() {
        binding?.menuItemNestedScrollView?.let { nestedScrollView ->
            nestedScrollView.requestLayout()
            // Measures only when a layout has finished and none is pending; otherwise the same
            // sizing runs in ScrollRangeListener after the next layout. Example: offset 300 and
            // range 120 give a visible spacer 180 px tall.
            if (nestedScrollView.isLaidOut && !nestedScrollView.isLayoutRequested) {
                val totalScrollRange = nestedScrollView.getTotalScrollRange()
                val scrollOffset = getScrollOffset()
                if (totalScrollRange >= scrollOffset) {
                    binding?.bottomSpaceView?.visibility = View.GONE
                } else {
                    binding?.bottomSpaceView?.run {
                        layoutParams?.height = scrollOffset - totalScrollRange
                        visibility = View.VISIBLE
                    }
                }
            } else {
                // Each pass through this branch adds a new listener, and each listener removes
                // itself after its first callback.
                nestedScrollView.addOnLayoutChangeListener(ScrollRangeListener(nestedScrollView, this))
            }
        }
    }

    private fun handleButtons() {
        // For optional tiers, apply sends the adapter's selected codes and then dismisses, while
        // reset dismisses without calling the callback. Required tiers hide both buttons because a
        // tap in the list already reports the choice.
        tierObject?.let {
            optionsAdapter?.let { adapter ->
                if (it.isOptional()) {
                    binding?.applyOptionsButton?.apply {
                        visibility = View.VISIBLE
                        singleClick {
                            onOptionsSelected?.invoke(adapter.getSelectedCodes())
                            onSafeDismiss()
                        }
                    }
                    binding?.resetOptionsButton?.apply {
                        visibility = View.VISIBLE
                        singleClick {
                            onSafeDismiss()
                        }
                    }
                } else {
                    binding?.applyOptionsButton?.visibility = View.GONE
                    binding?.resetOptionsButton?.visibility = View.GONE
                }
            }
        }
    }

    private fun initAdapter() {
        // For optional tiers the adapter only signals when the maximum is reached. For required
        // tiers the first selected code is sent as a one-element list and the sheet closes; an
        // empty selection returns without doing anything.
        optionsAdapter = tierObject?.let {
            if (it.isOptional()) TierOptionAdapter(it, onMaxSelectedOptionReached = { showMaxSelectionView() })
            else TierOptionAdapter(it, onOptionsSelected = { selectedCodes ->
                val code = selectedCodes.firstOrNull() ?: return@TierOptionAdapter
                onOptionsSelected?.invoke(listOf(code))
                onSafeDismiss()
            })
        }
    }

    private fun setAdapter() {
        initAdapter()
        binding?.menuItemRequiredOptionsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When the list stops scrolling with the scroll view above the offset, it
                    // snaps down to the offset. The post runs this after the current pass.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding?.menuItemNestedScrollView?.run {
                            if (scrollY < getScrollOffset()) {
                                post {
                                    smoothScrollTo(0, getScrollOffset())
                                }
                            }
                        }
                    }
                }
            })
            adapter = optionsAdapter
        }
    }

    /**
     * Entering full screen sizes the spacer, sets the toolbar title and scrolls to the offset.
     * Leaving it hides the spacer and scrolls back to the top.
     */
    override fun onFullScreenModeChange(fullScreen: Boolean) {
        val tierObject = tierObject ?: return
        if (fullScreen) {
            checkScrollRanges()
            setToolbarTitle(tierObject.tier.name)
            binding?.menuItemNestedScrollView?.post {
                if (!initialFullScreen) {
                    binding?.menuItemNestedScrollView?.scrollTo(0, getScrollOffset())
                    initialFullScreen = true
                } else {
                    binding?.menuItemNestedScrollView?.smoothScrollTo(0, getScrollOffset())
                }
            }
        } else {
            binding?.run {
                bottomSpaceView.visibility = View.GONE
                menuItemNestedScrollView.post {
                    menuItemNestedScrollView.scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Places the button container so its bottom edge meets endY; for example, endY 1600 and height
     * 200 give y = 1400.
     */
    override fun setBottomViewEndY(endY: Int) {
        binding?.buttonContainerConstraintLayout?.run {
            y = (endY - (height)).toFloat()
            elevation = 5F
        }
    }

    @VisibleForTesting
    internal fun getScrollOffset(): Int {
        val offsetViewBounds = Rect()
        var scrollOffset = 0
        binding?.menuItemRequiredOptionsRecyclerView?.let { view ->
            view.getDrawingRect(offsetViewBounds)
            binding?.menuItemContainerConstraintLayout?.offsetDescendantRectToMyCoords(view, offsetViewBounds)
            scrollOffset = offsetViewBounds.top + resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
        }
        Logger.log("MenuItemTierBottomSheet > getScrollOffset > offset = $scrollOffset")
        return scrollOffset
    }

    private fun showMaxSelectionView() {
        // The count comes from the adapter's current selection; it chooses the plural string and
        // also fills the format. The snack bar uses the button container as its view.
        val selectedOptions = optionsAdapter?.getSelectedCodes() ?: return
        val context = context ?: return
        val message = String.format(
            resources.getQuantityString(
                Strings.menu_item_max_selection_warning,
                selectedOptions.size
            ), selectedOptions.size
        )
        binding?.rootContainerConstraintLayout?.showSnackBar(
            snackText = message,
            snackType = SnackType.ERROR,
            view = binding?.root?.findViewById(ViewIds.button_container_constraint_layout),
            textColor = ThemeHelper.getThemeColor(context, ColorResources.colorMainBackground),
            visibilityDuration = MAX_SELECTION_MESSAGE_TIME_MILLIS
        )
    }

    /**
     * One-shot listener that repeats the spacer sizing from checkScrollRanges once a pending
     * layout completes.
     */
    class ScrollRangeListener(private val scrollView: NestedScrollView, private val sheet: MenuItemTierBottomSheet) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removed first so later layout passes don't resize the spacer again.
            view?.removeOnLayoutChangeListener(this)
            val totalScrollRange = scrollView.getTotalScrollRange()
            val scrollOffset = sheet.getScrollOffset()
            if (totalScrollRange >= scrollOffset) {
                sheet.binding?.bottomSpaceView?.visibility = View.GONE
            } else {
                sheet.binding?.bottomSpaceView?.run {
                    layoutParams?.height = scrollOffset - totalScrollRange
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
