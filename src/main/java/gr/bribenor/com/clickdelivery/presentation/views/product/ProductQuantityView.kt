/*
 * Builds a quantity badge whose text size, text height, arrow image size and margin, container
 * size, drawables and colour mode all come from styled attributes read once at construction. After
 * sizing, it records the normal root and container widths and an optional large width. setQuantity
 * can then switch between them, widening the badge for quantities above 9 only when a large width
 * was given. setEditable shows or hides the arrow image.
 */
package gr.bribenor.com.clickdelivery.presentation.views.product

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.binding.ProductQuantityBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import theme.ThemeHelper

class ProductQuantityView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

	private val binding = ProductQuantityBinding.inflate(LayoutInflater.from(context), this, true)
	private var editable = false
	private var normalRootSize = 0
	private var normalContainerSize = 0
	private var largeViewWidth = 0

	init {

		val typedArray = context.obtainStyledAttributes(attributeSet, StyleableResources.ProductQuantityView)

		with(binding.quantityTextView) {
			// The small text-size dimension is the fallback. The productQuantityTextSize attribute
			// overrides it and is applied in pixels.
			val textDimenDefault = resources.getDimensionPixelSize(DimensionResourceIds.text_size_small).toFloat()
			val textSize = typedArray.getDimension(StyleableResources.ProductQuantityView_productQuantityTextSize, textDimenDefault)
			setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

			layoutParams.height = typedArray.getDimension(
				StyleableResources.ProductQuantityView_productQuantityTextHeight,
				resources.getDimensionPixelSize(DimensionResourceIds.product_quantity_text_height_default).toFloat()
			).toInt()
		}

		// The arrow image keeps its layout size unless an arrow size attribute is present, in
		// which case it becomes a square of that size.
		if (typedArray.hasValue(StyleableResources.ProductQuantityView_productQuantityArrowSize)) {
			typedArray.getDimension(StyleableResources.ProductQuantityView_productQuantityArrowSize, 0.0f).toInt().let {
				binding.quantityImageView.layoutParams.width = it
				binding.quantityImageView.layoutParams.height = it
			}
		}

		binding.quantityImageView.setMargins(typedArray.getDimension(StyleableResources.ProductQuantityView_productQuantityArrowMargin, 0.0f).toInt(), 0, 0, 0)

		// The container is made square from the attribute or the default size. The same value
		// later becomes the normal container width.
		typedArray.getDimension(
			StyleableResources.ProductQuantityView_productQuantitySize,
			resources.getDimensionPixelSize(DimensionResourceIds.product_quantity_size_default).toFloat()
		).toInt().let {
			binding.quantityContainer.layoutParams.width = it
			binding.quantityContainer.layoutParams.height = it
		}

		if (typedArray.hasValue(StyleableResources.ProductQuantityView_productQuantityBackground)) {
			binding.quantityContainer.background = typedArray.getDrawable(StyleableResources.ProductQuantityView_productQuantityBackground)
		}
		if (typedArray.hasValue(StyleableResources.ProductQuantityView_productQuantityForeground)) {
			binding.quantityContainer.foreground = typedArray.getDrawable(StyleableResources.ProductQuantityView_productQuantityForeground)
		}

		// inverted colors
		if (typedArray.getBoolean(StyleableResources.ProductQuantityView_productQuantityReverseColors, false)) {

			// Reversed mode recolours the text, arrow and container background. If both colour
			// flags are set, the always-white block runs later, so its colours win.
			binding.quantityTextView.setTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorTextPrimaryReversed))
			binding
				.quantityImageView
				.setTintColor(ColorResources.colorTextPrimaryReversed)

			// The tint goes on whatever background the container has now, either the styled
			// drawable set above or the one from the layout.
			DrawableCompat.setTint(binding.quantityContainer.background, ThemeHelper.getThemeColor(context, ColorResources.colorMainBackgroundReversed))
		}
		// on any colors, keep white texts
		if (typedArray.getBoolean(StyleableResources.ProductQuantityView_productQuantityAlwaysBlackColors, false)) {

			binding.quantityTextView.setTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorAlwaysWhite))
			binding
				.quantityImageView
				.setTintColor(ColorResources.colorAlwaysWhite)

			DrawableCompat.setTint(binding.quantityContainer.background, ThemeHelper.getThemeColor(context, ColorResources.colorAlwaysGreyDark))
		}

		// These widths are read after all sizing, so setSingleDigitQuantityViewWidth restores
		// exactly the configured values.
		normalRootSize = binding.root.layoutParams.width
		normalContainerSize = binding.quantityContainer.layoutParams.width
		// This is 0 when the attribute is absent, which setQuantity treats as never widening.
		largeViewWidth = typedArray.getDimension(StyleableResources.ProductQuantityView_productQuantityWidthLarge, 0.0f).toInt()

		typedArray.recycle()
	}

	/**
	 * Only widths change. The container height stays at the square size set during construction.
	 */
	private fun setDoubleDigitQuantityViewWidth() = with(binding) {
		root.layoutParams.width = largeViewWidth
		quantityContainer.layoutParams.width = largeViewWidth
	}

	private fun setSingleDigitQuantityViewWidth() = with(binding) {
		root.layoutParams.width = normalRootSize
		quantityContainer.layoutParams.width = normalContainerSize
	}

	fun setEditable(editable: Boolean) {
		this.editable = editable

		// The arrow is removed from layout with GONE rather than hidden, so a non-editable badge
		// takes no space for it.
		binding.quantityImageView.visibility = if (editable) View.VISIBLE else View.GONE
	}

	fun setQuantity(quantity: Int) {
		binding.quantityTextView.text = quantity.toString()

		// Example: 12 with a 40px large width sets both root and container widths to 40. A later 5
		// restores the recorded normal widths. With no large width, 12 keeps the normal widths.
		if (quantity > 9 && largeViewWidth != 0) {
			setDoubleDigitQuantityViewWidth()
		} else {
			setSingleDigitQuantityViewWidth()
		}
	}
}
