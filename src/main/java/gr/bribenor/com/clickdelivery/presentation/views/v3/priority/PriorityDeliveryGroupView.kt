/*
 * A FrameLayout that shows a titled group of selectable delivery options from a DataModel, either
 * as a horizontally scrolling row of fixed-width options or as a vertical stack. setDataModel sets
 * the title, then the optional action button, then the options. The option views are rebuilt only
 * when the list of choice keys changes; otherwise only the selection state of the existing
 * RadioOptionViews is rebound. The horizontal scroll position is read from horizontalScrollView,
 * saved and restored through ScrollSavedState, and after a rebuild the row is scrolled so that the
 * selected option sits near the centre.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.priority

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import ui.component.PriorityDeliveryComponent
import ui.component.PriorityDeliveryComponent.Choice
import ui.component.PriorityDeliveryComponent.Tracking
import app.ui.binding.PriorityDeliveryGroupBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

class PriorityDeliveryGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Callbacks {
        fun onOptionSelected(key: String, value: String, tracking: Choice.ChoiceTracking?)
        fun onActionClicked(action: String)
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var style: ViewStyle?,
        override var insets: ViewInsets?,
        val id: String,
        val title: String,
        val action: String?,
        val selectedKey: String,
        val choices: List<Choice>,
        val orientation: PriorityDeliveryComponent.Orientation,
        val tracking: Tracking?
    ) : ComponentDataModel(uuid, parent, tooltip)

    private val binding: PriorityDeliveryGroupBinding = PriorityDeliveryGroupBinding.inflate(LayoutInflater.from(context), this, true)
    private var horizontalScrollView: HorizontalScrollView? = null
    /**
     * Starts as null, so the first setDataModel call always rebuilds. Only the ordered key list
     * decides a rebuild, so changes to other choice fields under the same keys reach the existing
     * views only through select().
     */
    private var lastChoiceKeys: List<String>? = null

    /** Exports the saved view state, including the horizontal scroll position. */
    fun exportState(): Parcelable? = onSaveInstanceState()

    /** Restores state previously returned by [exportState]. */
    fun restoreState(state: Parcelable?) = onRestoreInstanceState(state)

    /**
     * A vertical layout has no scroll view, so it saves a scrollX of 0.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val scrollX = horizontalScrollView?.scrollX ?: 0
        return ScrollSavedState(superState).apply { this.scrollX = scrollX }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type goes to the superclass unchanged and restores no scroll position.
        if (state !is ScrollSavedState) { super.onRestoreInstanceState(state); return }
        super.onRestoreInstanceState(state.superState)
        // Posting the scroll lets it run after the pending layout pass. If no horizontal row has
        // been built yet, the saved scroll position is dropped.
        horizontalScrollView?.apply { post { scrollTo(state.scrollX, 0) } }
    }

    fun setDataModel(dataModel: DataModel, callbacks: Callbacks?) {
        setupTitle(dataModel.title)
        setupAction(dataModel.action, callbacks)
        setupOptions(dataModel, callbacks)
    }

    private fun setupTitle(title: String) {
        binding.title.text = title
    }

    private fun setupAction(action: String?, callbacks: Callbacks?) {
        // A blank action hides the button, but a click handler is still bound whenever the action
        // is non-null.
        binding.infoButton.visibility = if (action.isNullOrBlank()) GONE else VISIBLE
        action?.let {
            binding.infoButton.singleClick { callbacks?.onActionClicked(it) }
        }
    }

    private fun setupOptions(dataModel: DataModel, callbacks: Callbacks?) {
        val currentKeys = dataModel.choices.map { it.key }
        if (currentKeys != lastChoiceKeys) {
            // options changed, rebuild
            lastChoiceKeys = currentKeys
            binding.choiceContainer.removeAllViews()
            val options = dataModel.choices.map { choiceModel ->
                createChoiceView(choiceModel, dataModel, callbacks)
            }
            val optionsContainer = buildChoices(dataModel.orientation, options)
            binding.choiceContainer.addView(optionsContainer)
            invalidate()
            requestLayout()
            // The row is centred on the selection only right after a rebuild. Rebinding an
            // unchanged key list keeps the current scroll position.
            initialScrollToSelection(dataModel.selectedKey, dataModel.choices)
        } else {
            // options are the same, just rebind selection state
            selectOption(dataModel, dataModel.selectedKey)
        }
    }

    private fun buildChoices(
        orientation: PriorityDeliveryComponent.Orientation,
        options: List<View>,
    ): ViewGroup {
        // The gap separates adjacent options. The margin insets vertical options from both sides
        // of the view.
        val gap = resources.getDimensionPixelSize(DimensionResourceIds.spacing_8)
        val margin = resources.getDimensionPixelSize(DimensionResourceIds.spacing_16)

        return if (orientation == PriorityDeliveryComponent.Orientation.HORIZONTAL) {
            val optionWidth = resources.getDimensionPixelSize(DimensionResourceIds.priority_delivery_option_width)
            options.forEachIndexed { index, choice ->
                choice.layoutParams = ViewGroup.MarginLayoutParams(optionWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The first option has no leading margin. With three options the start margins are
                // 0, gap and gap, and the scroll view's padding supplies the outer inset.
                choice.setMargins(if (index == 0) 0 else gap, 0, 0, 0)
            }
            buildHorizontalContainer(options).also {
                horizontalScrollView = it
            }
        } else {
            // Clearing the reference makes state saving and initial scrolling skip vertical
            // layouts.
            horizontalScrollView = null
            buildVerticalContainer().apply {
                options.forEachIndexed { index, choice ->
                    choice.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Each vertical option gets side margins on both sides and a top gap, except
                    // the first option, which gets no top gap.
                    choice.setMargins(margin, if (index == 0) 0 else gap, margin, 0)
                    addView(choice)
                }
            }
        }
    }

    private fun buildVerticalContainer() = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    private fun createChoiceView(choiceModel: Choice, dataModel: DataModel, callbacks: Callbacks?): RadioOptionView =
        RadioOptionView(context).apply {
            setDataModel(
                RadioOptionView.DataModel(
                    choiceModel.title,
                    choiceModel.subtitle,
                    choiceModel.description,
                    choiceModel.key == dataModel.selectedKey,
                    dataModel.orientation == PriorityDeliveryComponent.Orientation.HORIZONTAL,
                    choiceModel.highlighted
                )
            ) {
                // The view's selection is updated before the callback runs, so the UI reflects the
                // tap even if no new DataModel is pushed.
                this@PriorityDeliveryGroupView.selectOption(dataModel, choiceModel.key)
                // Every choice reports the same fixed value. Only the key and the tracking data
                // tell the choices apart.
                callbacks?.onOptionSelected(choiceModel.key, SELECTED_VALUE, choiceModel.tracking)
            }
        }

    private fun buildHorizontalContainer(options: List<View>) = HorizontalScrollView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        isHorizontalScrollBarEnabled = false
        val horizontalPadding = resources.getDimensionPixelSize(DimensionResourceIds.spacing_16)
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
        // Turning off clipping lets options scroll through the padded edges instead of being cut
        // off at the padding.
        clipToPadding = false

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }

        options.forEach { choice ->
            container.addView(choice)
        }

        addView(container)
    }

    private fun selectOption(dataModel: DataModel, selectedKey: String?) {
        val parent = binding.choiceContainer
        // The first child of choiceContainer is either a vertical LinearLayout or a
        // HorizontalScrollView that wraps a LinearLayout. If it is neither, for example before the
        // first build, nothing happens.
        val root = parent.getChildAt(0) as? LinearLayout
            ?: (parent.getChildAt(0) as? HorizontalScrollView)?.getChildAt(0) as? LinearLayout
            ?: return
        // Children are matched to choices by index. This holds because both come from the same
        // choices list during the rebuild.
        dataModel.choices.forEachIndexed { index, choiceModel ->
            (root.getChildAt(index) as? RadioOptionView)?.select(choiceModel.key == selectedKey, choiceModel.highlighted)
        }
    }

    private fun initialScrollToSelection(selectedKey: String?, choices: List<Choice>) {
        val scrollView = horizontalScrollView ?: return
        // An index of 0, or a key that is not found (-1), leaves the row at its start. The first
        // option is already visible there.
        val index = choices.indexOfFirst { it.key == selectedKey }.takeIf { it >= 1 } ?: return

        // One-shot OnLayoutChangeListener lets layout measure first (so
        // child.width is real).
        if (!scrollView.isLaidOut || scrollView.isLayoutRequested) {
            // The scroll is deferred until the next layout, because child.left and child.width are
            // not yet measured.
            scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing the listener first makes it fire only once, so later layouts do not
                    // snap the row back to the selection.
                    v.removeOnLayoutChangeListener(this)
                    val container = scrollView.getChildAt(0) as? ViewGroup ?: return
                    val child = container.getChildAt(index) ?: return
                    val margins = child.layoutParams as? ViewGroup.MarginLayoutParams
                    // Example: child.left is 464 and marginStart is 16, so start is 464 + 32 =
                    // 496. A child width of 200 and a viewport width of 400 give centeredX = 496 +
                    // 100 - 200 = 396.
                    val start = child.left + (margins?.marginStart ?: 0) * 2
                    val centeredX = start + child.width / 2 - v.width / 2
                    // A negative result, for example when the child is near the start, is clamped
                    // to 0.
                    v.post { v.scrollTo(centeredX.coerceAtLeast(0), 0) }
                }
            })
        } else {
            // The row is already laid out, so the measured positions can be used right away. The
            // same centring arithmetic is applied.
            val container = scrollView.getChildAt(0) as? ViewGroup ?: return
            val child = container.getChildAt(index) ?: return
            val margins = child.layoutParams as? ViewGroup.MarginLayoutParams
            val start = child.left + (margins?.marginStart ?: 0) * 2
            val centeredX = start + child.width / 2 - scrollView.width / 2
            scrollView.post { scrollView.scrollTo(centeredX.coerceAtLeast(0), 0) }
        }
    }

    companion object {
        /**
         * The value sent as the option value on every selection callback.
         */
        private const val SELECTED_VALUE = "priority_delivery"
    }
}
