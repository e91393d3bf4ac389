/*
 * A toolbar for order tracking that shows a title, an animated remaining-time subtitle and a back
 * button, and slides in or out of view. setViewModel pushes the model's texts into the views and
 * wires the back button to a callbacks object stored on the view. Each update step leaves the
 * current state alone when it gets no new data. The nested ViewModel carries the texts as a
 * component data model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.OrderTrackingToolbarBinding
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.utils.extensions.animateTextChange
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.getHtmlText
import gr.bribenor.com.clickdelivery.utils.extensions.isVisibleOnScreen
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.slideDownObjectAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.slideUpObjectAnimator
import java.util.UUID

class OrderTrackingToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TooltipHolder {
    
    private val binding = OrderTrackingToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read at click time, so it may be set after the click listener is registered.
     */
    private var callbacks: ToolbarCallbacks? = null
    
    interface ToolbarCallbacks {
        fun onBackPressed()
    }

    fun applyTopPadding() {
        binding.orderTrackingContainer.applyStatusBarTopPadding()
    }

    /**
     * The title and subtitle update before the callbacks are stored, so the order matters only for
     * the back click.
     */
    fun setViewModel(
        viewModel: ViewModel,
        callbacks: ToolbarCallbacks? = null,
    ) {
        updateTitle(viewModel.title)
        updateRemainingTime(viewModel.remainingTime)
        setupBackButton()
        setupCallbacks(callbacks)
    }

    private fun setupBackButton() {
        binding.orderTrackingToolbarBack.singleClick {
            callbacks?.onBackPressed()
        }
    }

    /**
     * A null argument keeps the callbacks set earlier instead of clearing them.
     */
    private fun setupCallbacks(callbacks: ToolbarCallbacks?) {
        callbacks?.let {
            this.callbacks = it
        }
    }

    /**
     * Null or empty input keeps the previous subtitle; otherwise the text is parsed as HTML and
     * the change is animated.
     */
    private fun updateRemainingTime(remainingTime: String?) {
        binding.orderTrackingToolbarSubtitle.apply {
            if (!remainingTime.isNullOrEmpty())
                animateTextChange(newText = remainingTime.getHtmlText())
        }
    }

    private fun updateTitle(title: String?) {
        binding.orderTrackingToolbarTitle.apply {
            // Skips the update when the shown text already equals the new title, so repeated
            // models cause no work.
            if (this.text != null && this.text == title) {
                return@apply
            }
            
            title?.let {
                this.text = it
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    override fun getTooltipInfo(): TooltipInfo? = super.getTooltipInfo()

    /**
     * The check keeps repeated calls from starting the slide again while the toolbar is already on
     * screen.
     */
    fun show() {
        if (!isVisibleOnScreen()) {
            slideDownObjectAnimator().start()
        }
    }

    fun hide() {
        if (isVisibleOnScreen()) {
            slideUpObjectAnimator().start()
        }
    }

    /**
     * Each instance gets a fresh random uuid unless one is passed in.
     */
    data class ViewModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val title: String? = null,
        val remainingTime: String? = null,
    ) : ComponentDataModel(uuid, parent = parent, tooltip = tooltip)
}
