/*
 * Shows an HTML description that collapses to a character limit with a bold "show more" suffix,
 * plus an optional bold more-info line with its own click action. Styled attributes are read once
 * during construction. After that, handleText is the one path that parses and truncates the text,
 * updates the expanded flag and decides whether the more-info line appears. setDescriptionText,
 * setMoreInfo, clearMoreInfo and the tap toggle all go through it, so wholeString and expanded are
 * state that every call relies on.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.parseAsHtml
import app.ui.binding.DescriptionViewBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class DescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout;
     * declared before the init block so init can already read it.
     */
    private val binding = DescriptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * True when the full text is shown; handleText rewrites it on every call, so a toggle can be
     * reversed when the text is short.
     */
    private var expanded = false
    private var moreInfoAndClick: MoreInfoAndClick? = null

    private var collapsedMaxCharacters = 0
    private var expandedMaxLines = 0
    private var collapsedMaxLines = 0
    /**
     * Last input given to handleText, kept so later calls can re-render it; when empty, the
     * description view is hidden.
     */
    private var wholeString = ""
    private var moreString = ""
    private var isMoreClickable = false
    private var isExpandable = false

    init {
        // These defaults also act as fallbacks when init finds no matching attribute.
        collapsedMaxCharacters = DEFAULT_COLLAPSED_MAX_CHARACTERS
        expandedMaxLines = DEFAULT_EXPANDED_MAX_LINES
        collapsedMaxLines = DEFAULT_COLLAPSED_MAX_LINES
        wholeString = ""
        moreString = "<b>${resources.getString(StringResources.menu_item_show_more)}</b> "
        isMoreClickable = true
        isExpandable = true
        init(context, attrs)
    }

    private fun collapseText() {
        with(binding.descriptionTextView) {
            maxLines = collapsedMaxLines
            text = handleText(wholeString, true)
        }
    }

    private fun expandText() {
        with(binding.descriptionTextView) {
            maxLines = expandedMaxLines
            text = handleText(wholeString, false)
        }
    }

    /**
     * The more-info line is shown only when one is set and enabled is true; otherwise it is
     * hidden.
     */
    private fun handleMoreText(enabled: Boolean) {
        moreInfoAndClick?.let { moreInfoAndClick ->
            if (enabled) {
                with(binding.moreTextView) {
                    text = moreInfoAndClick.text.parseAsHtml()
                    if (isMoreClickable) {
                        singleClick { moreInfoAndClick.onClick(this) }
                    }
                    visibility = View.VISIBLE
                }
            } else {
                binding.moreTextView.visibility = View.GONE
            }
        } ?: run {
            binding.moreTextView.visibility = View.GONE
        }
    }

    /**
     * Example with the default limit of 100: a collapsed 150-character parsed text becomes its
     * first 100 characters plus the ellipsis and bold show-more text, expanded becomes false and
     * the more-info line is hidden; a 60-character text is returned whole, expanded becomes true
     * and the line is shown.
     */
    internal fun handleText(input: String?, isCollapsed: Boolean): Spanned {
        wholeString = input ?: ""
        return input?.let {
            val parsed = input.parseAsHtml()
            // Length is measured after HTML parsing, so markup tags don't count toward the limit;
            // with a limit of 0 any collapsed text is cut down to just the suffix.
            if (isCollapsed && parsed.length >= collapsedMaxCharacters) {
                expanded = false
                handleMoreText(false)
                SpannableStringBuilder(parsed.subSequence(0, collapsedMaxCharacters))
                    .append("$ELLIPSIZED_STRING$moreString".parseAsHtml())
            } else {
                expanded = true
                handleMoreText(true)
                parsed
            }
        } ?: SpannableString("").also {
            handleMoreText(true)
        }
    }

    private fun setClickEnabled(view: TextView, isEnabled: Boolean) {
        view.isFocusable = isEnabled
        view.isClickable = isEnabled
    }

    internal fun updateDescriptionVisibility() {
        binding.descriptionTextView.visibility =
            if (wholeString.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun clearMoreInfo() {
        moreInfoAndClick = null
        // Re-runs handleText for its effect on expanded and the more-info line; the returned text
        // is not assigned to the view here.
        handleText(wholeString, !expanded)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.DescriptionView)
        try {
            // Picks up any text set in the layout XML, since the binding is already inflated.
            wholeString = binding.descriptionTextView.text?.toString().orEmpty()
            collapsedMaxCharacters = typedArray.getInt(
                StyleableResources.DescriptionView_collapsedMaxCharacters,
                DEFAULT_COLLAPSED_MAX_CHARACTERS
            )
            expandedMaxLines = typedArray.getInt(
                StyleableResources.DescriptionView_expandedMaxLines,
                DEFAULT_EXPANDED_MAX_LINES
            )
            collapsedMaxLines = typedArray.getInt(
                StyleableResources.DescriptionView_collapsedMaxLines,
                DEFAULT_COLLAPSED_MAX_LINES
            )
            moreString = typedArray.getString(StyleableResources.DescriptionView_moreText)
                ?.let { str -> "<b>$str</b> " } ?: moreString
            isMoreClickable =
                typedArray.getBoolean(StyleableResources.DescriptionView_isMoreClickable, isMoreClickable)
            isExpandable =
                typedArray.getBoolean(StyleableResources.DescriptionView_isExpandable, isExpandable)
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle()
        }

        updateDescriptionVisibility()
        if (isExpandable) {
            binding.descriptionTextView.singleClick {
                // The flag flips before rendering; for text under the limit handleText sets
                // expanded back to true, so the full description stays shown.
                expanded = !expanded
                if (expanded) {
                    expandText()
                } else {
                    collapseText()
                }
            }
        }
        // Focusable and clickable states follow the flags even when no listener was attached.
        setClickEnabled(binding.descriptionTextView, isExpandable)
        setClickEnabled(binding.moreTextView, isMoreClickable)
    }

    fun setDescriptionText(input: CharSequence?) {
        binding.descriptionTextView.setTranslatableText(
            input?.toString()
        ) { result ->
            binding.descriptionTextView.text = handleText(result, true)
            updateDescriptionVisibility()
        }
    }

    fun setMoreInfo(moreInfoTextId: Int, onClick: (View) -> Unit) {
        setMoreInfo(context.getString(moreInfoTextId), onClick)
    }

    fun setMoreInfo(moreInfoText: String, onClick: (View) -> Unit) {
        moreInfoAndClick = MoreInfoAndClick("<b>$moreInfoText</b>", onClick)
        // Re-evaluated in the current mode, so the new line appears only while the full text is
        // shown.
        handleText(wholeString, expanded.not())
    }

    private data class MoreInfoAndClick(
        val text: String,
        val onClick: (View) -> Unit
    )

    companion object {
        private const val DEFAULT_COLLAPSED_MAX_CHARACTERS = 100
        private const val DEFAULT_COLLAPSED_MAX_LINES = 4
        private const val DEFAULT_EXPANDED_MAX_LINES = 10
        private const val ELLIPSIZED_STRING = "...  "
    }

}
