/*
 * Shows a label either as plain text or, in html mode, as parsed HTML whose link taps are
 * intercepted. setDataModel stores the callbacks and then formats the text. The stored callbacks
 * are read later by onLinkClicked when a link is tapped. That tap sends a subscription-cancel
 * command, opens the subscription terms page, or opens the tapped URL as a web page.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.label

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.action.Action
import app.action.Destination
import app.action.TriggerCommand
import app.action.WebPageParameters
import app.ui.binding.ListItemLabelTextBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import theme.ThemeHelper

class LabelTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MODE_HTML = "html"
        private const val SUBSCRIPTION_TOS = "page/subscription_tos"
        private const val SUBSCRIPTION_CANCEL = "subscription_cancel"
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val text: String,
        val mode: String
    ) : ComponentDataModel(uuid, parent, tooltip)

    private val binding = ListItemLabelTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by setDataModel; while it is null, link taps do nothing.
     */
    private var callbacks: ComponentCallbacks? = null

    private fun onLinkClicked(url: String?) {
        if (url == null) {
            return
        }

        // This check runs before the terms check, so a URL containing both fragments triggers
        // cancellation. Each match is a case-insensitive substring test anywhere in the URL, so
        // for example a URL ending in /Subscription_Cancel?x=1 matches.
        if (url.contains(SUBSCRIPTION_CANCEL, ignoreCase = true)) {
            callbacks?.executeCommand(TriggerCommand(emptyList(), emptyList(), Action.SubscriptionCancel()))
        } else if (url.contains(SUBSCRIPTION_TOS, ignoreCase = true)) {
            // The tapped URL is discarded here; the page title and address both come from string
            // resources.
            val title = context.resources.getString(StringResources.about_terms)
            val address = context.resources.getString(StringResources.static_subscription_tos)
            val params = WebPageParameters(title = title, url = address)
            callbacks?.executeCommand(Destination.WebPage(params))
        } else {
            // Any other link opens as a web page with no title.
            val params = WebPageParameters(title = null, url = url)
            callbacks?.executeCommand(Destination.WebPage(params))
        }
    }

    private fun setupTextView(view: TextView, description: String, mode: String) {
        val outputText: CharSequence

        // Mode is compared case-insensitively, so "HTML" also counts; any other mode, including an
        // empty one, shows the text unparsed.
        if (mode.equals(MODE_HTML, ignoreCase = true)) {
            view.movementMethod = object : LinkClickMovementMethod() {
                override fun onLinkClick(url: String?) {
                    this@LabelTextView.onLinkClicked(url)
                }
            }
            val htmlText: Spanned = AppUtils.fromHtml(description)
            val spannableString = SpannableString.valueOf(htmlText)
            val color = ThemeHelper.getThemeColor(view.context, ColorResources.colorTextSecondary)
            // One span running from 0 to the text's length paints every character in the theme's
            // secondary text color after HTML parsing.
            spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            outputText = spannableString
        } else {
            outputText = description
        }
        view.text = outputText
    }


    fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks
        val textView = binding.textView

        setupTextView(textView, dataModel.text, dataModel.mode)
    }
}
