/*
 * Shows one selectable option card with a markdown title, an optional subtitle and description,
 * and a radio button. setDataModel drives the work: it applies a height mode, sets the texts, sets
 * the background and checked state, then attaches the click handler. In stable mode each text view
 * has a fixed number of lines, so the card's height does not depend on its text. In flexible mode
 * an empty subtitle or description is hidden and the description can grow without limit.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.priority

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.PriorityDeliveryOptionBinding
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.markdown.MarkdownNode

class RadioOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = PriorityDeliveryOptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * On null nothing is set, so a reused view keeps whatever description text it already showed.
     */
    private fun setupDescription(description: MarkdownNode?) {
        if (description != null) {
            binding.description.setMarkdown(description)
        }
    }

    private fun setupFlexibleHeight(dataModel: DataModel) = with(binding) {
        title.minLines = SINGLE_LINE
        title.maxLines = TITLE_LINES
        // Visibility depends on the markdown's value being null or empty; stable mode never
        // changes visibility.
        subtitle.isVisible = !dataModel.subtitle?.value.isNullOrEmpty()
        description.isVisible = !dataModel.description?.value.isNullOrEmpty()
        description.minLines = SINGLE_LINE
        description.maxLines = Integer.MAX_VALUE
    }

    private fun setupHeight(dataModel: DataModel) {
        if (dataModel.hasStableHeight) setupStableHeight()
        else setupFlexibleHeight(dataModel)
    }

    private fun setupStableHeight() = with(binding) {
        title.setLines(SINGLE_LINE)
        subtitle.setLines(SINGLE_LINE)
        description.setLines(STABLE_LINES)
    }

    private fun setupSubtitle(subtitle: MarkdownNode?) {
        if (subtitle != null) {
            binding.subtitle.setMarkdown(subtitle)
        }
    }

    private fun setupTitle(title: MarkdownNode) {
        binding.title.setMarkdown(title)
    }

    fun select(checked: Boolean, highlighted: Boolean) {
        // Green needs both flags: a checked but not highlighted option still gets the grey border.
        val background = when (highlighted && checked) {
            true -> Drawables.background_with_green_filled_border_2dp_radius_8dp
            else -> Drawables.background_with_grey_border_2dp_radius_8dp
        }
        binding.root.setBackgroundResource(background)
        binding.radioButton.isChecked = checked
    }

    fun setDataModel(dataModel: DataModel, onClick: () -> Unit) {
        with(binding) {
            setupHeight(dataModel)
            setupTitle(dataModel.title)
            setupSubtitle(dataModel.subtitle)
            setupDescription(dataModel.description)
            select(dataModel.isChecked, dataModel.isHighlighted)

            with(root) {
                // The whole card is clickable; the view itself never calls select on click, so a
                // new checked state must come from the caller rebinding or calling select.
                singleClick { onClick() }
            }
        }
    }

    data class DataModel(
        val title: MarkdownNode,
        val subtitle: MarkdownNode?,
        val description: MarkdownNode?,
        val isChecked: Boolean,
        val hasStableHeight: Boolean,
        val isHighlighted: Boolean,
    )

    companion object {
        private const val TITLE_LINES = 2
        private const val STABLE_LINES = 3
        private const val SINGLE_LINE = 1
    }
}
