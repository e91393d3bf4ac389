/*
 * Renders one selectable tier of a product option: a numbered title, a summary of what was chosen,
 * a requirement badge, an optional image and a divider. setDataModel is the entry point. For a
 * TierDataModel it runs updateView, which sets the title, description (with badge and selection
 * marks), image, opacity and divider in that order, then attaches a click handler that reports the
 * tier uuid. All state lives in the child views of the ProductTierBinding inflated into this
 * layout.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ProductTierBinding
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.UUID
import theme.ThemeHelper

class ProductDetailsTierView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TooltipHolder {

    private val binding = ProductTierBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives the uuid of the tier that was tapped.
     */
    interface OnTierClickListener {
        fun onClick(uuid: String)
    }

    /**
     * Prefixes the position when it is given: 3 and "Size" become "3.  Size", with two spaces. A
     * null position leaves the title unchanged.
     */
    private fun decideForCounterInTitle(integer: Int?, title: String): String {
        return if (integer != null) "${integer}.  ${title}" else title
    }

    /**
     * NONE hides the badge. A REQUIRED badge is swapped for REQUIRED_UNAVAILABLE when
     * hasEnoughDescriptions is false.
     */
    private fun setupBadge(type: TextBadgeView.BadgeType, hasEnoughDescriptions: Boolean) {
        binding.badgeViewTier.apply {
            visibility = if (type == TextBadgeView.BadgeType.NONE) GONE else VISIBLE
            if (type == TextBadgeView.BadgeType.REQUIRED && !hasEnoughDescriptions)
                setBudgeType(TextBadgeView.BadgeType.REQUIRED_UNAVAILABLE)
            else
                setBudgeType(type)
        }
    }
    
    /**
     * Chooses between badge and summary. With no description and no extras, the text is hidden and
     * the tier's badge is shown; otherwise the badge is hidden and the summary is shown.
     */
    private fun setupDescription(badgeType: TextBadgeView.BadgeType, description: String?, descriptionExtras: List<String>, hasEnoughDescriptions: Boolean) {
        binding.textViewTierDescription.apply {
            val colorForDescription =
                if(description.isNullOrEmpty() && descriptionExtras.isEmpty())
                    ColorResources.colorTextGreen
                else
                    ColorResources.colorTextPrimary
            val color = ThemeHelper.getThemeColor(context, colorForDescription)
            setTextColor(color)

            if (description.isNullOrEmpty() && descriptionExtras.isEmpty()) {
                visibility = GONE
                setupBadge(badgeType, hasEnoughDescriptions)
            }
            else {
                setupBadge(TextBadgeView.BadgeType.NONE, hasEnoughDescriptions)
                visibility = VISIBLE
                // Builds HTML and then keeps only its plain text. For example, "Sauce" with
                // ["Mayo", "Ketchup"] gives "Sauce: Mayo, Ketchup"; a description alone gives
                // "Sauce" and extras alone give "Mayo, Ketchup".
                val descriptionHtml = when {
                    !description.isNullOrEmpty() && descriptionExtras.isEmpty()  ->"<b>%s</b>".format(description)
                    description.isNullOrEmpty() && descriptionExtras.isNotEmpty() -> descriptionExtras.joinToString(separator = ", ")
                    else ->"<b>%s:</b> %s".format(description, descriptionExtras.joinToString(separator = ", "))
                }
                setTranslatableText(AppUtils.fromHtml(descriptionHtml).toString())
            }

            // The selection marks appear only when the summary has something to show.
            updateVisibilityForSelectionViews(!description.isNullOrEmpty() || descriptionExtras.isNotEmpty())
        }
    }

    private fun setupDivider(isLast : Boolean){
        binding.viewDivider.visibility = if(isLast) GONE else VISIBLE
    }

    /**
     * The image is loaded in grayscale when requested, with the main background color passed
     * twice. A null or empty URL hides the image.
     */
    private fun setupImage(grayscale : Boolean, imageUrl: String?) {
        binding.imageViewProduct.apply {
            if (!imageUrl.isNullOrEmpty()) {
                val backgroundColorResId = ColorResources.colorMainBackground
                loadRectImage(
                    imageUrl,
                    grayscale,
                    null,
                    backgroundColorResId,
                    backgroundColorResId
                )
                visibility = VISIBLE
            } else
                visibility = GONE
        }
    }

    /**
     * Sets the root click handler on each bind. With a null listener, a tap does nothing.
     */
    private fun setupOnClickListener(uuid: String,cb : OnTierClickListener?){
        binding.viewRoot.singleClick {
            cb?.onClick(uuid)
        }
    }

    /**
     * An empty title falls back to the offer_tier_choose string before the position is prefixed.
     */
    private fun setupTitle(title: String, integer: Int?) {
        val titleFinal = if (title.isEmpty()) context.resources.getString(
            StringResources.offer_tier_choose
        ) else title
        binding.textViewTierTitle.apply {
            this.setTranslatableText(decideForCounterInTitle(integer, titleFinal))
        }
    }
    
    

    /**
     * True dims the title and description to half opacity. False restores full opacity on the
     * title, description and badge.
     */
    private fun updateAvailability(isAvailable: Boolean) {
        if(isAvailable){
            binding.textViewTierTitle.alpha = 0.5f
            binding.textViewTierDescription.alpha = 0.5f
        }else{
            binding.textViewTierTitle.alpha = 1f
            binding.textViewTierDescription.alpha = 1f
            binding.badgeViewTier.alpha = 1f
        }
    }

    /**
     * Availability is used three ways: it is passed as hasEnoughDescriptions, an unavailable tier
     * gets a grayscale image, and dimming applies when either the tier or its product is
     * unavailable.
     */
    private fun updateView(model : TierDataModel, isLast : Boolean){
        setupTitle(model.title, model.position)
        setupDescription(model.badgeType, model.description, model.descriptionExtras, model.isAvailable)
        setupImage(!model.isAvailable, model.image)
        updateAvailability(!model.isAvailable || !model.productIsAvailable)
        setupDivider(isLast)
    }

    private fun updateVisibilityForSelectionViews(show: Boolean) {
        binding.viewSelected.visibility = if (show) VISIBLE else GONE
        binding.imageViewCheck.visibility = if (show) VISIBLE else GONE
    }


    /**
     * uuid defaults to a random UUID, so each instance built without one gets its own id, and that
     * id is what clicks report. parent, image and position are mutable.
     */
    class TierDataModel constructor(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val title: String,
        val description: String? = null,
        val badgeType: TextBadgeView.BadgeType = TextBadgeView.BadgeType.NONE,
        val descriptionExtras: List<String> = emptyList(),
        val isAvailable: Boolean,
        val productIsAvailable: Boolean,
        var image : String? = null,
        var position : Int? = null,
    ) : ComponentDataModel(uuid = uuid, parent = parent, tooltip = tooltip)

    /**
     * isLast hides the divider under the final tier.
     */
    fun setDataModel(dataModel: ComponentDataModel, cb : OnTierClickListener? = null, isLast: Boolean) {
        if(dataModel is TierDataModel){
            updateView(dataModel, isLast)
            setupOnClickListener(dataModel.uuid, cb)
        }
    }
}
