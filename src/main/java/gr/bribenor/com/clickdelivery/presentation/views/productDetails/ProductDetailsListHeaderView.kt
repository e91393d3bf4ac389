/*
 * Fills a product-details header from a component data model: setDataModel ignores any model that
 * is not a DataModel, then binds the cover image, title, description, price, badge and combo
 * message in that order. The cover step also records imageUrl, which setOnImageClicked reads, so
 * the click handler can only be attached after a model with a non-blank cover has been bound.
 * Setting onMoreClicked adds or removes a more-info action on the description view. Callers can
 * also turn the parallax sensor of the cover image on and off.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import badge.Badge
import app.ui.binding.ProductDetailsHeaderBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.bounceIn
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.loadSharedElementImage
import kotlinx.parcelize.Parcelize
import domain.tooltip.ViewTooltip
import domain.combo.ViewTextString
import java.util.UUID

class ProductDetailsListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {
    /**
     * Inflated with attachToRoot set to true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    private val binding: ProductDetailsHeaderBinding =
        ProductDetailsHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the last non-blank cover URL, or null when the bound model has no usable cover.
     */
    private var imageUrl: String? = null

    @Parcelize
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val coverUrl: String? = null,
        val blurHash: String? = null,
        val title: String = "",
        val subTitle: String? = null,
        var price: Double = 0.0,
        val priceWithoutDiscount: Double = 0.0,
        var minimumPrice: Double? = null,
        val badge: Badge? = null,
        var hidePrice: Boolean = false,
        val isCoverImageGrayScale: Boolean = false,
        val showPriceProgress: Boolean = false,
        val showAdditionalInfo:Boolean=false,
        val comboMessage: ViewTextString? = null,
        val showDiscount: Boolean = false
    ) : ComponentDataModel(uuid, parent, tooltip), Parcelable {
        // Equality and hashing are left to the base data model.
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()
    }

    /**
     * Called when the cover image is ready; it receives null when the loaded drawable is not a
     * BitmapDrawable.
     */
    var onBitmapLoaded: ((bitmap: Bitmap?) -> Unit)? = null
    var onMoreClicked: ((view: View) -> Unit)? = null
        set(value) {
            field = value

            binding.productDescriptionTextView.apply {
                if (value != null) {
                    // This makes the description view visible even when there is no subtitle, but
                    // a later setDataModel with a blank subtitle hides it again.
                    setMoreInfo(StringResources.menu_item_nutritional_info, value)
                    visibility = View.VISIBLE
                } else {
                    clearMoreInfo()
                }
            }
        }

    private fun setBadge(model: DataModel) {
        with(binding.productTextBadgeView) {
            // A null badge also takes this branch, because the safe call gives a null title.
            if (model.badge?.title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                createCustomBadge(
                    model.badge?.title,
                    model.badge?.fontColor,
                    model.badge?.backgroundColor,
                    model.badge?.icon,
                    model.badge?.iconWidth
                )
                visibility = View.VISIBLE
            }
        }
    }

    private fun setComboMessage(comboMessage: ViewTextString?) {
        with(binding.comboInfoTextView) {
            comboMessage?.let {
                text = it.getStringText(context)
                visibility = View.VISIBLE
            } ?: run { visibility = View.GONE }
        }
    }

    private fun setCoverImage(model: DataModel) {
        // Clips the image to its background outline, so it takes on the outline's shape.
        binding.productImageView.setClipToOutline(true)
        // Comparing with true treats a null coverUrl the same as a blank one.
        if (model.coverUrl?.isNotBlank() == true) {
            imageUrl = model.coverUrl
            binding.productImageView.parallaxView.loadSharedElementImage(
                url = model.coverUrl,
                grayedOut = model.isCoverImageGrayScale,
                blurHash = model.blurHash,
                listener = object : ImageLoadCallback {
                    override fun onResourceReady(drawable: Drawable) {
                        onBitmapLoaded?.invoke((drawable as? BitmapDrawable)?.bitmap)
                    }

                    // On failure onBitmapLoaded is never called, so listeners get no null bitmap
                    // for a failed load.
                    override fun onLoadFailed() {
                    }
                })
            // INVISIBLE keeps the guide's space in the layout while an image is shown; the else
            // branch uses GONE to remove that space.
            binding.guideView.visibility = View.INVISIBLE
            binding.productImageView.visibility = View.VISIBLE
        } else {
            imageUrl = null
            binding.guideView.visibility = View.GONE
            binding.productImageView.visibility = View.GONE
        }
    }

    private fun setDescription(model: DataModel) {
        val productDescription = binding.productDescriptionTextView
        if (model.subTitle.isNullOrBlank()) {
            productDescription.visibility = View.GONE
        } else {
            productDescription.setDescriptionText(model.subTitle)
            productDescription.visibility = View.VISIBLE
        }
    }

    private fun setPrice(model: DataModel) {
        // updatePriceProgress runs last, so its visibility for productPriceTextView is the one
        // that stands after binding.
        updatePriceView(model)
        updatePriceProgress(model.hidePrice, model.showPriceProgress)
    }

    /**
     * Chooses one of three states: showPriceProgress shows the progress and the space and hides
     * the price, even when hidePrice is true; otherwise the price and space are shown, or
     * everything is hidden when hidePrice is true.
     */
    private fun updatePriceProgress(hidePrice: Boolean, showPriceProgress: Boolean) {
        if (showPriceProgress) {
            binding.productPriceTextView.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
            binding.spacePrice.visibility = View.VISIBLE
        } else {
            if (!hidePrice) {
                binding.progress.visibility = View.GONE
                binding.productPriceTextView.visibility = View.VISIBLE
                binding.spacePrice.visibility = View.VISIBLE
            } else {
                binding.progress.visibility = View.GONE
                binding.productPriceTextView.visibility = View.GONE
                binding.spacePrice.visibility = View.GONE
            }
        }
    }

    private fun updatePriceView(model: DataModel) {
        with(binding) {
            val previousPriceTextView = previousPriceTextView

            previousPriceTextView.setProductPrice(model.priceWithoutDiscount)
            previousPriceTextView.addStrikeThrough()
            // The struck-through old price is shown only for a discount while prices are not
            // hidden.
            previousPriceTextView.isVisible = model.showDiscount && !model.hidePrice

            val productPriceTextView = productPriceTextView
            // The text is captured before it is rewritten so that a change of the shown price can
            // be detected below.
            val textValueBeforeChange = productPriceTextView.text?.toString()
            // A minimum price wins over price and is shown with the uppercase "from" prefix
            // string; price is used only when minimumPrice is null.
            model.minimumPrice?.let { minValue ->
                productPriceTextView.setProductPrice(
                    minValue,
                    productPriceTextView.context.getString(StringResources.from_uppercase)
                )
            } ?: kotlin.run {
                productPriceTextView.setProductPrice(model.price)
            }

            val textValueAfterChange = productPriceTextView.text?.toString()

            if (textValueBeforeChange != null && textValueAfterChange != null) {
                // The first bind does not animate, because the text starts empty. Rebinding with a
                // price that changes from 5.0 to 6.0 makes the text differ, so the view bounces;
                // rebinding with the same price does not.
                if (textValueBeforeChange.isNotEmpty() && textValueAfterChange != textValueBeforeChange) {
                    productPriceTextView.bounceIn()
                }
            }

            productPriceTextView.isVisible = model.hidePrice
        }
    }

    fun setDataModel(dataModel: ComponentDataModel) {
        with(binding) {
            (dataModel as? DataModel)?.apply {
                setCoverImage(this)
                // The title is set inline, while the other fields go through the helpers above.
                productTitleTextView.setTranslatableText(title)
                setDescription(this)
                setPrice(this)
                setBadge(this)
                setComboMessage(comboMessage)
            }
        }
    }

    fun setOnImageClicked(onImageClicked: ((imageUrl: String, view: View) -> Unit)?) {
        // Without a cover URL from the last bind, this returns without attaching a listener. The
        // URL is captured now, so a later cover change needs another call.
        val url = imageUrl ?: return
        val productImageView = binding.productImageView
        productImageView.singleClick {
            // The parallax child, not the outer image view, is passed as the view so the caller
            // gets the view that shows the loaded image.
            onImageClicked?.invoke(url, productImageView.parallaxView)
        }
    }

    /**
     * Registers or unregisters the sensor of the parallax view.
     */
    fun shouldRegisterParallaxSensor(register: Boolean) {
        binding.productImageView.apply {
            // Any value other than true, which here can only be false, unregisters the sensor.
            when (register) {
                true -> registerSensor()
                else -> unregisterSensor()
            }
        }
    }
}
