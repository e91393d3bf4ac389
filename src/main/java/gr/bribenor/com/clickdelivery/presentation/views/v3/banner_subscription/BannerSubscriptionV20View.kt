/*
 * Renders a subscription banner from a DataModel: a title, a subtitle, a call-to-action text with
 * an optional icon, and a cover asset. setDataModel is the single entry point. It hands each field
 * to a small setup helper that writes it into the view-binding children. Every call overwrites all
 * five parts, so a reused view shows only the newest model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.media.Background
import app.ui.binding.ViewBannerSubscriptionV20Binding
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

class BannerSubscriptionV20View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout and can be reached through the binding fields.
     */
    private val binding =
        ViewBannerSubscriptionV20Binding.inflate(LayoutInflater.from(context), this, true)

    private fun setupCoverAsset(view: AssetView, background: Background) {
        view.setupView(background.toAssetView())
    }

    private fun setupCtaIcon(view: ImageView, icon: String?) {
        // Visibility is set on both branches because a reused view may still show an icon from an
        // earlier model; a null icon hides the ImageView with GONE, so it takes no space.
        icon?.let {
            view.loadRectImage(it)
            view.visibility = View.VISIBLE
        } ?: run {
            view.visibility = View.GONE
        }

    }

    private fun setupCtaTitle(view: TextView, ctaText: String?) {
        view.text = ctaText
    }

    private fun setupSubtitle(view: TextView, subtitleText: String?) {
        view.text = subtitleText
    }

    private fun setupTitle(view: TextView, titleText: String?) {
        view.text = titleText
    }

    /**
     * A null title, subtitle or CTA text leaves its TextView empty rather than keeping old text.
     */
    fun setDataModel(dataModel: DataModel) {
        setupTitle(binding.titleTextView, dataModel.title)
        setupSubtitle(binding.subtitleTextView, dataModel.subtitle)
        setupCtaTitle(binding.ctaTitleTextView, dataModel.ctaText)
        setupCtaIcon(binding.ctaTitleImageView, dataModel.ctaIcon)
        setupCoverAsset(binding.assetView, dataModel.coverAsset)
    }


    /**
     * Only uuid, parent and tooltip go to the ComponentDataModel constructor; insets and style are
     * overriding properties stored here. coverAsset is required, while every text field and the
     * icon may be null.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String?,
        val subtitle: String?,
        val coverAsset: Background,
        val ctaText: String?,
        val ctaIcon: String?,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
