/*
 * Shows a strip of three discount tiers built from a list of offers. setDataModel first stores the
 * click callback, then fills the threshold and final-price text from the first three offers, then
 * tints the rows depending on whether the maximum tier is reached. The view hides itself when
 * fewer than three offers arrive. The click listener is registered once in init and reads the
 * callback field, so each later setDataModel call replaces what a click runs.
 */
package gr.bribenor.com.clickdelivery.presentation.views.jalnetec

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewJalnetecInlineTiersBinding
import app.cart3.DiscountOffer
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import theme.ThemeHelper

class JalnetecInlineTiersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the root attaches the inflated layout directly as children of this
     * ConstraintLayout.
     */
    private val binding: ViewJalnetecInlineTiersBinding = ViewJalnetecInlineTiersBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null means a click does nothing; setDataModel overwrites it on every call, including with
     * null when no callback is passed.
     */
    private var onClick: (() -> Unit)? = null

    init {
        val height = resources.getDimensionPixelSize(DimensionResourceIds.jalnetec_tier_height)
        // Width matches the parent and height comes from a fixed dimension resource, regardless of
        // content.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // Invokes the field at click time rather than capturing a callback, so it always uses the
        // latest one set.
        singleClick { onClick?.invoke() }
    }

    private fun getStartPriceText(threshold: Int) = context.getString(StringResources.jalnetec_tier_start_price_text, AppUtils.formatJalnetecPrice(threshold))

    /**
     * Only the first tier passes true, so it alone gets the prominent final-price wording.
     */
    private fun getFinalPriceText(offer: Int, isProminent: Boolean): String = if (isProminent) {
        context.getString(StringResources.jalnetec_tier_prominent_final_price_text, AppUtils.formatJalnetecPrice(offer))
    } else {
        context.getString(StringResources.jalnetec_tier_final_price_text, AppUtils.formatJalnetecPrice(offer))
    }

    private fun setupTier1(offer: DiscountOffer) = with(binding) {
        tier1fromTextView.text = AppUtils.fromHtml(getStartPriceText(offer.threshold))
        tier1toTextView.text = getFinalPriceText(offer.offer, true)
    }

    private fun setupTier2(offer: DiscountOffer) = with(binding) {
        tier2fromTextView.text = AppUtils.fromHtml(getStartPriceText(offer.threshold))
        tier2toTextView.text = getFinalPriceText(offer.offer, false)
    }

    private fun setupTier3(offer: DiscountOffer) = with(binding) {
        tier3fromTextView.text = AppUtils.fromHtml(getStartPriceText(offer.threshold))
        tier3toTextView.text = getFinalPriceText(offer.offer, false)
    }

    /**
     * The first tier is always drawn in reversed text on the primary tint; tiers two and three
     * switch together to the main background when maximum is true, otherwise to the jalnetec
     * background.
     */
    private fun setupTierColors(maximum: Boolean) = with(binding) {
        with(ThemeHelper) {
            tier1BackgroundView.backgroundTintList = ColorStateList.valueOf(context.getThemeColor(ColorResources.colorJalnetecOnBackgroundPrimary))
            tier1fromTextView.setTextColor(context.getThemeColor(ColorResources.colorTextPrimaryReversed))
            tier1toTextView.setTextColor(context.getThemeColor(ColorResources.colorTextPrimaryReversed))
            tier2BackgroundView.backgroundTintList = if (maximum) {
                ColorStateList.valueOf(context.getThemeColor(ColorResources.colorMainBackground))
            } else {
                ColorStateList.valueOf(context.getThemeColor(ColorResources.colorJalnetecBackgroundPrimary))
            }

            tier2fromTextView.setTextColor(context.getThemeColor(ColorResources.colorJalnetecOnBackgroundPrimary))
            tier2toTextView.setTextColor(context.getThemeColor(ColorResources.colorJalnetecOnBackgroundPrimary))
            tier3BackgroundView.backgroundTintList = if (maximum) {
                ColorStateList.valueOf(context.getThemeColor(ColorResources.colorMainBackground))
            } else {
                ColorStateList.valueOf(context.getThemeColor(ColorResources.colorJalnetecBackgroundPrimary))
            }
            tier3fromTextView.setTextColor(context.getThemeColor(ColorResources.colorJalnetecOnBackgroundPrimary))
            tier3toTextView.setTextColor(context.getThemeColor(ColorResources.colorJalnetecOnBackgroundPrimary))
        }
    }

    // The view is only shown when at least three tiers are available
    private fun setupTiers(tiers: List<DiscountOffer>) {
        // With two offers, for example, the view goes GONE and keeps whatever text it showed
        // before; offers after the third are ignored.
        if (tiers.size < 3) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        setupTier1(tiers[0])
        setupTier2(tiers[1])
        setupTier3(tiers[2])
    }

    fun setDataModel(tiers: List<DiscountOffer>, maximum: Boolean = false, onClick: (() -> Unit)? = null) {
        this.onClick = onClick
        setupTiers(tiers)
        // Runs after setupTiers even when the view was just hidden, so colors are always
        // refreshed.
        setupTierColors(maximum)
    }
}
