/*
 * Renders a subscription banner from a data model into an inflated layout of three text views and
 * an asset view. setDataModel sends each text through one extension that shows or hides its view
 * by whether the text is empty. It then converts the optional asset and passes it on for display.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.media.Background
import app.ui.binding.SubscriptionBannerV11Binding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView

class BannerSubscriptionV11View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        SubscriptionBannerV11Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The return value is the result of the final let, so it is null whenever asset is null or
     * toAssetView yields null. In that case assetView is not touched and keeps whatever it showed
     * before.
     */
    fun setDataModel(dataModel: BannerSubscriptionV11DataModel): Unit? = binding.run {
        boldTextView.updateTextAndVisibility(dataModel.boldText)
        regularTextView.updateTextAndVisibility(dataModel.regularText)
        valueTextView.updateTextAndVisibility(dataModel.valueText)

        dataModel.asset?.toAssetView()?.let { assetView.setupView(it) }
    }

    private fun TextView.updateTextAndVisibility(text: String?) {
        // Both null and "" give GONE. Text is assigned only when the view is visible, so a hidden
        // view keeps its previous text.
        visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (visibility == View.VISIBLE) {
            this.text = text
        }
    }

    data class BannerSubscriptionV11DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val boldText: String?,
        val regularText: String?,
        val valueText: String?,
        val asset: Background?,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
