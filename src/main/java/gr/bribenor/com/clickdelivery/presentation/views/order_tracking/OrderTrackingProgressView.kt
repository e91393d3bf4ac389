/*
 * Shows an order's tracking progress: a stepped progress bar, a progress title and subtitle, and a
 * lower description title and subtitle. Callers pass an OrderTrackingViewModel to setViewModel,
 * which sizes the bar, then updates the progress widgets, then the description texts. Null or
 * empty fields hide their views rather than clearing them. Text changes are animated and then
 * announced for accessibility.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.ViewOrderTrackingProgressBinding
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.animateTextChange
import gr.bribenor.com.clickdelivery.utils.extensions.getHtmlText

class OrderTrackingProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TooltipHolder {

    private val binding =
        ViewOrderTrackingProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The description strings default to empty, which hides their views; the null progress fields
     * hide the bar, title and subtitle.
     */
    data class OrderTrackingViewModel(
        override val uuid: String = HEADER_INFO,
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val progressStep: Int? = null,
        val progressTitle: String? = null,
        val total: Int? = null,
        val progressSubtitle: String? = null,
        val descriptionTitle: String = "",
        val descriptionSubtitle: String = "",
    ) : ComponentDataModel(uuid, parent, tooltip) {

        override fun toString(): String =
            "ViewOrderTracking(uuid=$uuid, parent=$parent, tooltip=$tooltip, progressStep=$progressStep, " +
                "progressTitle=$progressTitle, total=$total, progressSubtitle=$progressSubtitle, " +
                "descriptionTitle=$descriptionTitle, descriptionSubtitle=$descriptionSubtitle)"
    }

    private fun setupProgressBar(total: Int?) {
        // A null total leaves the bar's earlier count in place, so a model without a total only
        // moves the step.
        if (total == null) return
        binding.progressBar.setProgressBars(total)
    }

    private fun updateDescription(title: String, subtitle: String) {
        updateDescriptionTitle(title)
        updateDescriptionSubtitle(subtitle)
    }

    private fun updateDescriptionSubtitle(subtitle: String) {
        val descriptionSubtitle = binding.textViewBottomSubtitle
        // Visibility follows the raw string, so an empty subtitle hides the view while the text
        // change is still requested.
        descriptionSubtitle.isVisible = subtitle.isNotEmpty()
        descriptionSubtitle.animateTextChange(
            newText = subtitle, onTextChanged = descriptionSubtitle::announceForAccessibility
        )
    }

    private fun updateDescriptionTitle(title: String) {
        val descriptionTitle = binding.textViewBottomTitle

        descriptionTitle.isVisible = title.isNotEmpty()
        // The title goes through getHtmlText so markup renders, but the emptiness check uses the
        // raw string.
        descriptionTitle.animateTextChange(
            newText = title.getHtmlText(), onTextChanged = descriptionTitle::announceForAccessibility
        )
    }

    private fun updateProgress(progressStep: Int?, progressTitle: String?, progressSubtitle: String?) {
        updateProgressStep(progressStep)
        updateProgressTitle(progressTitle)
        updateProgressSubtitle(progressSubtitle)
    }

    private fun updateProgressStep(progressStep: Int?) = with(binding.progressBar) {
        // A null step only hides the bar and leaves its last state as it was; setState runs only
        // for a non-null step.
        progressStep?.let {
            setState(it)
            isVisible = true
        } ?: run { isVisible = false }
    }

    private fun updateProgressSubtitle(progressSubtitle: String?) {
        // This reads the title view after updateProgress has already set the new title, so the
        // announcement pairs the new title with the new subtitle, for example "Preparing 10 min".
        val progressTitle = binding.textViewProgressTitle.text ?: ""
        val textView = binding.textViewProgressSubtitle
        textView.animateTextChange(
            newText = progressSubtitle.orEmpty(),
            onTextChanged = { newText ->
                textView.announceForAccessibility("$progressTitle $newText")
            }
        )
        // Null and "" both hide the view; null is still passed on as "" for the text.
        textView.isVisible = progressSubtitle.isNullOrEmpty().not()
    }

    private fun updateProgressTitle(progressTitle: String?) = with(binding.textViewProgressTitle) {
        setTranslatableText(progressTitle)
        isVisible = progressTitle.isNullOrEmpty().not()
    }

    /**
     * Passes straight to the progress bar; no text view is touched.
     */
    fun cleanupResources() {
        binding.progressBar.cleanupResources()
    }

    /**
     * The bar count is set before the step, so setState runs against the new total.
     */
    fun setViewModel(viewModel: OrderTrackingViewModel) {
        setupProgressBar(viewModel.total)
        updateProgress(viewModel.progressStep, viewModel.progressTitle, viewModel.progressSubtitle)
        updateDescription(viewModel.descriptionTitle, viewModel.descriptionSubtitle)
    }

    companion object {
        const val HEADER_INFO = "header_info"
    }
}
