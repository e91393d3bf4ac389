/*
 * Shows a collapsed comment row made of a title, an optional comment preview and an icon. The two
 * titles and the icon come from XML attributes, with app strings and an add icon as fallbacks.
 * Binding goes through setDataModel, which accepts only the nested DataModel. It picks the title
 * and title margins by whether the comment text is blank, shows the preview only for non-blank
 * text, and fades the whole row when the item is unavailable. The margin helpers write fixed
 * dimension resources, so the last bind decides the final layout, and getCommentsText reads back
 * the text most recently bound.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CollapsedCommentSectionBinding
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import java.util.UUID

class ProductCommentsCollapsedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    TooltipHolder {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout during construction.
     */
    private val binding = CollapsedCommentSectionBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Both titles are set once in init, and no method here changes them afterwards.
     */
    private var noCommentTitle: String
    private var withCommentTitle: String

    // region Init
    init {
        // The typed array must be read before recycle at the end of init; each attribute left out
        // in XML falls back to a default.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.ProductCommentsCollapsedView)

        noCommentTitle = typedArray.getString(
                StyleableResources.ProductCommentsCollapsedView_noCommentTitle
            ) ?: context.getString(StringResources.menu_item_collapsed_comment_empty_title)

        withCommentTitle = typedArray.getString(
            StyleableResources.ProductCommentsCollapsedView_withCommentTitle
        ) ?: context.getString(StringResources.menu_item_collapsed_comment_title)

        // imageSource overrides the icon; when the attribute is unset, getResourceId returns the
        // ic_add default.
        binding.imageView2.setImageResource(
            typedArray.getResourceId(StyleableResources.ProductCommentsCollapsedView_imageSource,
                Drawables.ic_add
            )
        )
        typedArray.recycle()
    }

    /**
     * Used only for non-blank comments: it gives the title a zero bottom margin and gives the
     * preview its own spacing, so the two text views sit as a stacked pair.
     */
    private fun adjustMarginsToTextViews() {
        setTitleTextViewMargins()
        setupCommentsTextViewMargins()
    }

    /**
     * A blank string, whether empty or whitespace only, counts as no comment; for example "  "
     * selects noCommentTitle and the no-comments margins.
     */
    private fun setupTitleTextView(comments: String) {
        val title = with(binding.commentSectionTitleTextView) {
            if (comments.isBlank()) {
                // Gives the title equal medium top and bottom spacing because the preview below it
                // will be hidden.
                setupNoCommentsMargins()
                noCommentTitle
            } else {
                withCommentTitle
            }
        }

        binding.commentSectionTitleTextView.text = title
    }

    private fun setupCommentsTextView(comments: String) {
        with(binding.commentSectionCommentPreviewTextView) {
            text = comments
            // Text is assigned even when blank, so getCommentsText still reflects the last bound
            // value while the view is GONE.
            visibility = if (comments.isNotBlank()) VISIBLE else GONE
            // This branch overwrites the title margins left by an earlier blank bind, since
            // setupTitleTextView sets margins only in the blank case.
            if (comments.isNotBlank()) adjustMarginsToTextViews()
        }
    }

    private fun setupNoCommentsMargins() {
        with(binding.commentSectionTitleTextView) {
            val startMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_spacing
            )
            val topMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_medium_spacing
            )
            val endMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_extra_big_spacing
            )
            val bottomMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_medium_spacing
            )
            setMargins(
                left = startMargin,
                top = topMargin,
                right = endMargin,
                bottom = bottomMargin
            )
        }
    }

    /**
     * Setting alpha on the root dims every child, not just the text.
     */
    private fun updateAvailability(isUnavailable: Boolean) {
        val alpha = if (isUnavailable) 0.5f else 1f
        binding.root.alpha = alpha
    }

    // endregion

    // region setupTextViewsMargins
    private fun setTitleTextViewMargins() {
        with(binding.commentSectionTitleTextView) {
            val startMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_spacing
            )
            val topMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_spacing
            )
            val endMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_extra_big_spacing
            )
            setMargins(left = startMargin, top = topMargin, right = endMargin, bottom = 0)
        }
    }

    private fun setupCommentsTextViewMargins() {
        with(binding.commentSectionCommentPreviewTextView) {
            val startMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_spacing
            )
            val topMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_extra_small_spacing
            )
            val endMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_extra_big_spacing
            )
            val bottomMargin = context.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_spacing
            )
            setMargins(
                left = startMargin,
                top = topMargin,
                right = endMargin,
                bottom = bottomMargin
            )
        }
    }
    // endregion

    fun setDataModel(dataModel: ComponentDataModel) {
        // Any other ComponentDataModel subtype is ignored and leaves the current content in place.
        if (dataModel !is DataModel) return

        // The title runs before the preview; for a non-blank comment the preview step then sets
        // the title margins as well.
        setupTitleTextView(dataModel.commentText)
        setupCommentsTextView(dataModel.commentText)
        updateAvailability(!dataModel.isAvailable)
    }

    /**
     * Reads from the preview view rather than a stored field, so it returns what was last bound,
     * including an empty string after a blank bind.
     */
    fun getCommentsText(): String = binding.commentSectionCommentPreviewTextView.text.toString()

    /**
     * uuid defaults to a fresh random UUID per instance, so two models built with defaults are
     * unequal even with the same text; isAvailable has no default and must be given.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val commentText: String = "",
        val isAvailable: Boolean
    ) : ComponentDataModel(uuid, parent, tooltip = tooltip)
}
