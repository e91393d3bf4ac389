/*
 * Renders a product details header from a DataModel, showing media, indicator tags, a badge, the
 * title, prices, size and metric text, a description, a combo message and price history.
 * setDataModel is the entry point: it ignores models of any other type, then runs each setter in a
 * fixed order, and each setter toggles the visibility of its own binding views. The click, swipe
 * and bitmap callbacks live in nullable fields that the carousel and image listeners read only
 * when an event fires. The one exception is the single-image click, which setOnImageClicked wires
 * only when setDataModel has already resolved imageUrl.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import badge.Badge
import domain.combo.ViewTextString
import com.bribenor.domain.extensions.joinWithDot
import com.bribenor.domain.extensions.putIf
import app.ui.binding.ProductDetailsGridHeaderBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.carousel.AttributesCarouselView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import kotlinx.parcelize.Parcelize
import app.media.Background
import domain.tooltip.ViewTooltip
import java.util.UUID

class ProductDetailsGridHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {

    /**
     * Inflating with this view as parent and attachToParent true adds the layout's views directly
     * as children of this ConstraintLayout.
     */
    private val binding: ProductDetailsGridHeaderBinding = ProductDetailsGridHeaderBinding.inflate(
        LayoutInflater.from(context),
        this, // parent
        true, // attachToParent
    )

    /**
     * Holds the URL of the first Background.Image asset, or the model's imageUrl when there is
     * none; setAssets writes it and setOnImageClicked reads it.
     */
    private var imageUrl: String? = null
    private var onBitmapLoaded: ((Bitmap?) -> Unit)? = null
    private var onVideoClicked: ((videoUrl: String) -> Unit)? = null
    private var onImageClicked: ((String, ImageView) -> Unit)? = null
    private var onCarouselSwiped: (() -> Unit)? = null

    /**
     * Parcelable model for the header. Each instance built without an explicit uuid gets a fresh
     * random one. price, minimumPrice, hidePrice and parent are var, so they can be changed after
     * creation.
     */
    @Parcelize
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val imageUrl: String? = null,
        val blurHash: String? = null,
        val title: String = "",
        val subTitle: String? = null,
        val metricDescription: String? = null,
        var price: Double = 0.0,
        val priceWithoutDiscount: Double = 0.0,
        var minimumPrice: Double? = null,
        val badge: Badge? = null,
        val showHouseholdCartIndicatorView: Boolean = false,
        val showPriceReductionIndicatorView: Boolean = false,
        val showBioIndicatorView: Boolean = false,
        val showGlutenFreeIndicatorView: Boolean = false,
        val hasShortage: Boolean = false,
        val sizeInfo: String? = null,
        var hidePrice: Boolean = false,
        val showPriceProgress: Boolean = false,
        val comboMessage: ViewTextString? = null,
        val priceHistory: String? = null,
        val showDiscount: Boolean = false,
        val assets: List<Background>? = null,
    ) : ComponentDataModel(uuid, parent, tooltip), Parcelable {

        // Equality and hashing are left to the base component model.
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()
    }

    /**
     * The description shows only when subTitle has at least one non-whitespace character; null,
     * empty or blank text hides it.
     */
    private fun setDescription(dataModel: DataModel) {
        binding.productDescriptionTextView.apply {
            if (dataModel.subTitle.isNullOrBlank().not()) {
                setDescriptionText(dataModel.subTitle)
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    /**
     * Only null hides the price history; an empty string still leaves the view visible with empty
     * text.
     */
    private fun setPriceHistory(priceHistory: String?) {
        binding.priceHistoryTextView.apply {
            priceHistory?.let {
                text = it
                isVisible = true
            } ?: run { isVisible = false }
        }
    }

    /**
     * Collects sizeInfo and then metricDescription, skipping null or empty values, and joins them
     * with joinWithDot(false). For example, sizeInfo "500g" with a null metricDescription shows
     * just "500g", and two empty values hide the view.
     */
    private fun setMetricDescription(dataModel: DataModel) {
        val dataStringList = mutableListOf<String>()

        dataModel.sizeInfo?.let {
            if (it.isNotEmpty()) {
                dataStringList.add(it)
            }
        }

        dataModel.metricDescription?.let {
            if (it.isNotEmpty()) {
                dataStringList.add(it)
            }
        }

        binding.metricsDescriptionTextView.apply {
            if (dataStringList.isNotEmpty()) {
                text = dataStringList.joinWithDot(false)
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    /**
     * Each flag is passed to putIf as both the value and the condition. mutableMapOf keeps
     * insertion order, so keys follow the call order: reduced price, household cart, bio, gluten
     * free.
     */
    private fun setTags(dataModel: DataModel) {
        val tagImageViewList = listOf(binding.tagImageViewFirst, binding.tagImageViewSecond)
        val tagList = mutableMapOf<Int, Boolean>()

        tagList.putIf(
            Drawables.reduced_price,
            dataModel.showPriceReductionIndicatorView,
            dataModel.showPriceReductionIndicatorView,
        )
        tagList.putIf(
            Drawables.ic_household_cart,
            dataModel.showHouseholdCartIndicatorView,
            dataModel.showHouseholdCartIndicatorView,
        )
        tagList.putIf(
            Drawables.ic_tag_bio,
            dataModel.showBioIndicatorView,
            dataModel.showBioIndicatorView,
        )
        tagList.putIf(
            Drawables.ic_tag_gluten_free,
            dataModel.showGlutenFreeIndicatorView,
            dataModel.showGlutenFreeIndicatorView,
        )

        // Only two image views exist, so only the first two keys are shown; a view whose index has
        // no key is hidden. With bio and gluten free set, the first view gets bio and the second
        // gets gluten free.
        tagImageViewList.forEachIndexed { index, view ->
            tagList.keys.toList().getOrNull(index)?.let {
                view.isVisible = true
                view.setBackgroundResource(it)
            } ?: run { view.isVisible = false }
        }
    }

    /**
     * Public, so it can also be called alone to refresh prices. The struck-through previous price
     * is always filled from priceWithoutDiscount but shown only when showDiscount is true and
     * hidePrice is false.
     */
    fun setPrice(dataModel: DataModel) {
        binding.previousPriceTextView.apply {
            setProductPrice(dataModel.priceWithoutDiscount)
            addStrikeThrough()
        }

        val minimumPrice = dataModel.minimumPrice
        // A non-null minimumPrice replaces price and is shown with the uppercase "from" string.
        if (minimumPrice != null) {
            binding.productPriceTextView.setProductPrice(
                minimumPrice,
                context.getString(StringResources.from_uppercase),
            )
        } else {
            binding.productPriceTextView.apply {
                setProductPrice(dataModel.price)
            }
        }

        binding.productPriceTextView.isVisible = dataModel.hidePrice.not()

        binding.previousPriceTextView.isVisible =
            dataModel.showDiscount && dataModel.hidePrice.not()

        // Runs last because it overrides the productPriceTextView visibility set just above.
        updatePriceProgress(dataModel.hidePrice, dataModel.showPriceProgress)
    }

    /**
     * showPriceProgress wins: the spinner shows and the price hides even when hidePrice is false.
     * Otherwise the spinner hides and the price shows only when hidePrice is false. The
     * previous-price view is not touched here.
     */
    private fun updatePriceProgress(hidePrice: Boolean, showPriceProgress: Boolean) {
        if (showPriceProgress) {
            binding.productPriceTextView.isVisible = false
            binding.progress.isVisible = true
        } else {
            if (!hidePrice) {
                binding.progress.isVisible = false
                binding.productPriceTextView.isVisible = true
            } else {
                binding.progress.isVisible = false
                binding.productPriceTextView.isVisible = false
            }
        }
    }

    /**
     * Assets that are null, or that hold no Image entries, fall back to dataModel.imageUrl.
     */
    private fun setAssets(dataModel: DataModel) {
        imageUrl = dataModel.assets
            ?.filterIsInstance<Background.Image>()
            ?.firstOrNull()
            ?.url ?: dataModel.imageUrl

        // Any non-empty asset list goes to the carousel, even one with only videos; otherwise the
        // single image is loaded with the URL resolved above.
        if (!dataModel.assets.isNullOrEmpty()) {
            setCarousel(dataModel.assets)
        } else {
            setImage(dataModel.copy(imageUrl = imageUrl))
        }
    }

    /**
     * Sizes the request from the view's current width and height, which are 0 until it has been
     * laid out, and from LimitedResourcesMonitor. hasShortage greys the image out, and a white
     * colour serves as both placeholder and error image.
     */
    private fun setImage(dataModel: DataModel) {
        binding.carouselView.isVisible = false
        binding.productImageView.apply {
            isVisible = true
            val (dimensions, imageSizes) = calculateImageDimensions(
                width,
                height,
                LimitedResourcesMonitor.hasLimitedResources,
            )
            loadRectImage(
                url = dataModel.imageUrl,
                grayedOut = dataModel.hasShortage,
                placeholderRes = ColorResources.colorAlwaysWhite,
                errorRes = ColorResources.colorAlwaysWhite,
                dimensions = dimensions,
                transformations = imageSizes,
                listener = object : ImageLoadCallback {
                    override fun onResourceReady(drawable: Drawable?) {
                        // Converts the loaded drawable to a bitmap and passes it to whatever
                        // onBitmapLoaded holds at load time; a null drawable is passed on as null.
                        onBitmapLoaded?.invoke(drawable?.toBitmap())
                    }

                    override fun onLoadFailed() {}
                },
            )
        }
    }

    private fun setComboMessage(comboMessage: ViewTextString?) {
        binding.comboInfoTextView.apply {
            comboMessage?.let {
                setText(it.getStringText(context))
                isVisible = true
            } ?: run { isVisible = false }
        }
    }

    /**
     * The smart cast on dataModel.badge works because badge is a val of this class.
     */
    private fun setBadge(dataModel: DataModel) {
        binding.badgeView.apply {
            if (dataModel.badge != null) {
                isVisible = true
                createCustomBadge(
                    title = dataModel.badge.title,
                    fontColor = dataModel.badge.fontColor,
                    backgroundColor = dataModel.badge.backgroundColor,
                    icon = dataModel.badge.icon,
                    iconWidth = dataModel.badge.iconWidth,
                )
            } else {
                isVisible = false
            }
        }
    }

    /**
     * A null list returns with no view changes. The callbacks forward to this view's fields, read
     * at event time, so setters called later still take effect.
     */
    private fun setCarousel(assets: List<Background>?) {
        assets?.let {
            binding.carouselView.setDataModel(
                dataModel = AttributesCarouselView.DataModel(it),
                callbacks = object : AttributesCarouselView.Callbacks {
                    override fun onBitmapLoaded(bitmap: Bitmap?) {
                        this@ProductDetailsGridHeaderView.onBitmapLoaded?.invoke(bitmap)
                    }

                    override fun onImageClicked(url: String?, imageView: ImageView) {
                        // A null URL returns from onImageClicked, so the click is dropped rather
                        // than forwarded.
                        this@ProductDetailsGridHeaderView.onImageClicked?.invoke(url ?: return, imageView)
                    }

                    override fun onSwiped() {
                        onCarouselSwiped?.invoke()
                    }

                    override fun onVideoClicked(url: String?) {
                        // A null video URL is dropped the same way.
                        this@ProductDetailsGridHeaderView.onVideoClicked?.invoke(url ?: return)
                    }
                },
            )

            // Carousel and single image are mutually exclusive; showing one hides the other.
            binding.carouselView.isVisible = true
            binding.productImageView.isVisible = false
        } ?: return
    }

    /**
     * setAssets runs first so imageUrl is resolved before setOnImageClicked or the other setters
     * rely on it.
     */
    fun setDataModel(dataModel: ComponentDataModel) {
        if (dataModel !is DataModel) {
            return
        }

        setAssets(dataModel)

        setTags(dataModel)

        setBadge(dataModel)

        binding.titleTextView.setTranslatableText(dataModel.title)

        setPrice(dataModel)

        setMetricDescription(dataModel)

        setDescription(dataModel)

        setComboMessage(dataModel.comboMessage)

        setPriceHistory(dataModel.priceHistory)
    }

    /**
     * The field serves the carousel path. The single-image click is registered only when imageUrl
     * is already set, and it captures that URL and this lambda. After a new setDataModel, this
     * setter must be called again to pick up a changed URL.
     */
    fun setOnImageClicked(onImageClicked: ((String, ImageView) -> Unit)?) {
        this.onImageClicked = onImageClicked
        imageUrl?.let { imageUrl ->
            val productImageView = binding.productImageView
            productImageView.singleClick {
                onImageClicked?.invoke(imageUrl, productImageView)
            }
        }
    }

    fun setOnBitmapLoaded(onBitmapLoaded: ((Bitmap?) -> Unit)?) {
        this.onBitmapLoaded = onBitmapLoaded
    }

    fun setOnVideoClicked(onVideoClicked: ((videoUrl: String) -> Unit)?) {
        this.onVideoClicked = onVideoClicked
    }

    fun setOnCarouselSwiped(onCarouselSwiped: (() -> Unit)?) {
        this.onCarouselSwiped = onCarouselSwiped
    }

    /**
     * Delegates to the carousel's clear; the single image and all other views are left as they
     * are.
     */
    fun clearCarousel() {
        binding.carouselView.clear()
    }
}
