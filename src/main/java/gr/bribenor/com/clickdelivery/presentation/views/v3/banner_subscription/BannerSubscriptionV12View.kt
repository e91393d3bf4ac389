/*
 * Lays out a two-sided subscription banner with a cover image. setDataModel fills the left side,
 * then the right side, then the cover asset, all through one binding inflated at construction. On
 * the left, the value and bold texts each shape the other's styling: an empty bold text enlarges
 * the value and adds spacing, and an empty value removes the bold text's start spacing. On the
 * right, the two value texts are shown or hidden together.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.media.Background
import app.ui.binding.ViewBannerSubscriptionV12Binding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import ui.component.BannerSubscriptionV12Component

class BannerSubscriptionV12View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view once; every setup method below writes into its child
     * views.
     */
    private val binding = ViewBannerSubscriptionV12Binding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: BannerSubscriptionV12DataModel) {

        binding.run {
            setupLeftData(dataModel.left)

            setupRightData(dataModel.right)

            setupCoverAsset(assetView, dataModel.coverAsset)
        }
    }

    private fun setupLeftData(leftData: BannerSubscriptionV12Component.LeftData) {
        binding.run {
            leftRegularTextView.text = leftData.regularText

            // The value view is styled before the bold view, but the two do not depend on each
            // other's result, only on the same two strings.
            setupLeftValueTextView(leftValueTextView, leftData.valueText, leftData.boldText)

            setupLeftBoldTextView(leftBoldTextView, leftData.boldText, leftData.valueText)
        }
    }

    // Without bold text the value is shown larger and moved down
    private fun setupLeftValueTextView(valueTextView: TextView, valueText: String, boldText: String) {
        valueTextView.text = valueText
        val isBoldTextEmpty = boldText.isEmpty()

        // getDimension already resolves the resource to pixels, so COMPLEX_UNIT_PX applies that
        // number as is, with no further scaling.
        valueTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            valueTextView.resources.getDimension(
                if (isBoldTextEmpty) DimensionResourceIds.text_size_extra_large else DimensionResourceIds.banner_subscription_v12_value_text_size
            )
        )

        // The non-empty case passes 0 rather than skipping the call. This clears spacing left over
        // from an earlier model whose bold text was empty.
        valueTextView.setMargins(
            0,
            if (isBoldTextEmpty) valueTextView.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing) else 0,
            0,
            0
        )
    }

    /**
     * Only emptiness is checked, so a blank string such as " " counts as a value and keeps the
     * start spacing.
     */
    private fun setupLeftBoldTextView(boldTextView: TextView, boldText: String, valueText: String) {
        // Bold text
        boldTextView.text = boldText

        // Start margin only when there is a value text
        val isValueTextEmpty = valueText.isEmpty()
        // The other three margins are forced to 0. Passing 0 in the empty case also clears spacing
        // from an earlier model.
        boldTextView.setMargins(
            if (isValueTextEmpty) 0 else boldTextView.resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_small_spacing),
            0,
            0,
            0,
        )
    }

    private fun setupRightData(rightData: BannerSubscriptionV12Component.RightData) {
        binding.run {
            rightRegularUpTextView.text = rightData.regularTextUp

            rightRegularDownTextView.text = rightData.regularTextDown

            setupRightValueTexts(rightValueUpTextView, rightValueDownTextView, rightData.valueUp, rightData.valueDown)
        }
    }

    private fun setupRightValueTexts(rightValueUpTextView: TextView, rightValueDownTextView: TextView, valueUp: String, valueDown: String) {
        // One non-empty value is enough to show both views. For example, valueUp "5" with
        // valueDown "" shows both, and the lower view is empty but still takes its space.
        if (valueUp.isNotEmpty() || valueDown.isNotEmpty()) {
            rightValueUpTextView.visibility = View.VISIBLE
            rightValueDownTextView.visibility = View.VISIBLE
            rightValueUpTextView.text = valueUp
            rightValueDownTextView.text = valueDown
        } else {
            // The texts are not cleared here, so the hidden views keep the values from the last
            // model that had any.
            rightValueUpTextView.visibility = View.GONE
            rightValueDownTextView.visibility = View.GONE
        }
    }

    /**
     * coverAsset is non-null in the data model, so the asset view is set up on every setDataModel
     * call.
     */
    private fun setupCoverAsset(assetView: AssetView, coverAsset: Background) {
        assetView.setupView(coverAsset.toAssetView())
    }

    /**
     * left, right and coverAsset are required here, so every section of the banner has data each
     * time a model is bound.
     */
    data class BannerSubscriptionV12DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val left: BannerSubscriptionV12Component.LeftData,
        val right: BannerSubscriptionV12Component.RightData,
        val coverAsset: Background,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
