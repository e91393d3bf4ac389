/*
 * Shows a bottom panel whose contents follow the state passed to update. An empty state hides the
 * panel. An info state shows it with HTML text and an optional arrow. A timer state rewrites only
 * the countdown text, and a hidden state leaves the panel as it is. Construction inflates the
 * layout into the panel, then initView gives it a background that clips its children, equal
 * padding on every side and a deferred animation.
 */
package gr.bribenor.com.clickdelivery.presentation.views.jalnetec

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import assets.LottieAssets
import app.ui.binding.JalnetecBottomPanelBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.clearDrawables
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class JalnetecBottomPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // region [[Private and lateinit properties]]
    private val binding: JalnetecBottomPanelBinding =
        JalnetecBottomPanelBinding.inflate(LayoutInflater.from(context), this)
    // endregion

    // region [[Init block]]
    init {
        // This runs after binding is assigned because Kotlin initialises properties and init
        // blocks in declaration order; if binding were declared below this block, initView would
        // read it before it was set.
        initView()
    }
    // endregion

    // region [[Private Logic]]
    private fun handleShowInfoState(stateModel: JalnetecState.ShowInfoState) {
        context?.let { _ ->
            binding.run {
                visible(true)
                // FROM_HTML_MODE_LEGACY separates block elements with blank lines. Because the
                // image getter and tag handler are null, img tags show no picture and unknown tags
                // are ignored.
                jalnetecDescriptionTextView.text = HtmlCompat.fromHtml(
                    context.getStringText(stateModel.viewText),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    null,
                    null
                )
                // The arrow and the clickability below are set together. At the maximum tier, the
                // drawables are cleared and clicks are turned off. Below it, a down arrow goes on
                // the right of the text and clicks are turned on.
                if (stateModel.hasReachedMaximumTier) {
                    jalnetecDescriptionTextView.clearDrawables()
                } else {
                    jalnetecDescriptionTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, Drawables.ic_arrow_down_dark_12dp, 0
                    )
                }
                isClickable = stateModel.hasReachedMaximumTier.not()
            }
        }
    }

    /**
     * Only the countdown text changes, filled from millisLeft as formatted by AppUtils. Visibility
     * and the description stay as they were.
     */
    private fun handleUpdateTimerState(stateModel: JalnetecState.UpdateTimerState) {
        context?.let { _ ->
            binding.run {
                jalnetecTimerTextView.text =
                    context.getString(
                        StringResources.jalnetec_time_left,
                        AppUtils.formatMillisToMinutesSeconds(stateModel.millisLeft)
                    )
            }
        }
    }

    private fun handleNoneState() {
        visible(false)
    }
    // endregion

    // region [[Init block private functions]]
    private fun initView() {
        // BACKGROUND takes the outline from the drawable assigned below, and clipToOutline trims
        // the children to that shape.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true

        resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing).run {
            setPadding(this, this, this, this)
        }

        background = ContextCompat.getDrawable(context, Drawables.bottom_sheet_rounded_top)

        with(binding) {
            // Posting moves setAnimation out of construction and runs it when the posted message
            // is handled.
            jalnetecAnimatedAssetView.post {
                jalnetecAnimatedAssetView.apply {
                    setAnimation(LottieAssets.ORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND)
                }
            }
        }
    }
    // endregion

    // region [[Public API]]
    fun update(jalnetecStateModel: JalnetecMarker) {
        when (jalnetecStateModel) {
            JalnetecState.EmptyState -> handleNoneState()
            is JalnetecState.ShowInfoState -> handleShowInfoState(jalnetecStateModel)
            is JalnetecState.UpdateTimerState -> handleUpdateTimerState(jalnetecStateModel)
            // Unlike EmptyState, this keeps the current visibility and text.
            JalnetecState.HiddenState -> { /* Do nothing */
            }
        }
    }
    // endregion
}
