/*
 * Renders one product inside a story list: a rectangular cover image, the shop logo in a circle,
 * the product name and its price. setDataModel draws everything from a StoryProductDataModel and
 * then handles the optional callbacks. Apart from the two blur hashes, every display field is
 * non-null.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.stories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import app.ui.binding.SwimlaneStoryItemBinding

/**
 * Component view to display a story product to the user
 */
class StoryProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SwimlaneStoryItemBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupView(dataModel: StoryProductDataModel) {
        // Each image is loaded with its own blur hash, which may be null; the cover uses a size
        // multiplier of 1.0.
        binding.productImageView.loadRectImage(
            dataModel.cover,
            false,
            dataModel.coverBlurHash,
            sizeMultiplier = 1.0f
        )
        binding.logoImageView.loadCircleImage(dataModel.shopLogo, false, blurHash = dataModel.shopLogoBlurHash)
        // The shop name becomes the logo's content description, so accessibility services announce
        // the shop for an image that has no text.
        binding.logoImageView.contentDescription = dataModel.shopName
        binding.productNameTextView.text = dataModel.name
        // Price is held as a raw Double, and setProductPrice turns it into the displayed text.
        binding.priceTextView.setProductPrice(dataModel.price)
    }

    private fun setupCallbacks(uuid: String, callbacks: StoryProductCallbacks?) {
        callbacks?.let {
            // The callbacks interface declares no methods, so a click has nothing to call
            singleClick { throw NullPointerException() }
        }
    }

    fun setDataModel(dataModel: StoryProductDataModel, callbacks: StoryProductCallbacks? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callbacks)
    }

    /**
     * Insets and style are kept as this model's own properties; only uuid, parent and tooltip go
     * to the ComponentDataModel constructor.
     */
    data class StoryProductDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val name: String,
        val shopLogo: String,
        val shopLogoBlurHash: String?,
        val cover: String,
        val coverBlurHash: String?,
        val shopName: String,
        val price: Double
    ) : ComponentDataModel(uuid, parent, tooltip)

    interface StoryProductCallbacks
}
