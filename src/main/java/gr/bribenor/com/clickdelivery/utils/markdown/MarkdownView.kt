package gr.bribenor.com.clickdelivery.utils.markdown

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.markdown.MarkdownContent
import app.markdown.MarkdownNode

/**
 * TextView that shows a markdown node's ^[content](style) text through MarkdownRenderer: styled
 * text, icons and images in one line flow. Remote images appear once loaded.
 */
class MarkdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), MarkdownSpannableBuilder.RemoteImageListener {

    private var contents: List<MarkdownContent> = emptyList()

    fun setMarkdown(markdown: MarkdownNode) {
        contents = MarkdownRenderer.render(context, markdown.value, this)
        showContents()
    }

    /**
     * The loaded image's span is already in its segment's spannable, so the text is composed again.
     */
    override fun onRemoteImageReady(updatedSpannable: SpannableStringBuilder?) {
        if (updatedSpannable != null) {
            showContents()
        }
    }

    private fun showContents() {
        text = SpannableStringBuilder().apply {
            contents.forEach { content ->
                when (content) {
                    is MarkdownContent.Spannable -> append(content.spannable)
                    is MarkdownContent.Text -> append(content.text)
                    is MarkdownContent.Invalid -> append(content.input)
                    else -> Unit
                }
            }
        }
    }
}
