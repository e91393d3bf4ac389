/*
 * A FrameLayout that inflates its subscription-banner layout into itself and fills it from a data
 * model. setDataModel hands each part to its own helper: a bold line, a regular line, an optional
 * pair of value texts and a cover asset. Only the value pair has a rule of its own, because both
 * of its views are shown or hidden together.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.media.Background
import app.ui.binding.SubscriptionBannerBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView

class BannerSubscriptionV10View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SubscriptionBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: BannerSubscriptionDataModel) {
        with(binding) {

            setupBoldText(boldTextView, dataModel.boldText)
            setupRegularText(regularTextView, dataModel.regularText)
            setupValueTexts(valueUpTextView, valueDownTextView, dataModel.valueUp, dataModel.valueDown)
            setupCoverAsset(assetView, dataModel.coverAsset)
        }
    }

    private fun setupBoldText(textView: TextView, text: String) {
        textView.text = text
    }

    private fun setupRegularText(textView: TextView, text: String) {
        textView.text = text
    }

    /**
     * Both value views are hidden only when both strings are empty. If just one is empty, both
     * stay visible. For example, valueUp "5" with valueDown "" shows "5" above a blank view.
     */
    private fun setupValueTexts(upTextView: TextView, downTextView: TextView, valueUp: String, valueDown: String) {

        if (valueUp.isEmpty() && valueDown.isEmpty()) {
            upTextView.visibility = View.GONE
            downTextView.visibility = View.GONE
        } else {
            // Visibility is set again on the else path, so a view hidden by an earlier bind shows
            // again when new values arrive.
            upTextView.visibility = View.VISIBLE
            downTextView.visibility = View.VISIBLE

            upTextView.text = valueUp
            downTextView.text = valueDown
        }
    }

    /**
     * The Background is converted with toAssetView because AssetView.setupView takes that
     * converted form.
     */
    private fun setupCoverAsset(view: AssetView, asset: Background) {
        view.setupView(asset.toAssetView())
    }

    /**
     * All text fields are non-null strings. An empty string in both value fields is the only way
     * to hide the value pair.
     */
    data class BannerSubscriptionDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val boldText: String,
        val regularText: String,
        val valueUp: String,
        val valueDown: String,
        val coverAsset: Background
    ) : ComponentDataModel(uuid, parent, tooltip)
}
