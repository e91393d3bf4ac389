/*
 * Builds a horizontal row with one small view for each product variation: a colored circle, a
 * decoded image or a single-line label. setDataModel clears the row and turns each TierValue into
 * a view through buildVariation. It drops any variation that could not be built and adds the rest
 * with spacing between them. Each call rebuilds the row from scratch, so nothing carries over from
 * the previous model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.media.ImageDecoder
import product.TierValue
import theme.ThemeHelper

class ProductVariationsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        setupView()
    }

    private fun buildColorView(colorValue: TierValue.ColorValue): View? {
        val imageView = ImageView(context).also {
            it.layoutParams = LayoutParams(
                it.resources.getDimensionPixelSize(R.dimen.product_variation_image_size),
                it.resources.getDimensionPixelSize(R.dimen.product_variation_image_size)
            )
        }

        val gradientDrawable = GradientDrawable().also {
            it.shape = GradientDrawable.OVAL
        }
        // Color.parseColor throws on a color string it cannot parse, and the catch returns null,
        // so setDataModel skips this variation instead of failing. Pure white gets a grey stroke
        // so the white circle still has a visible outline.
        return try {
            if (Color.parseColor(colorValue.value) == Color.WHITE) {
                val brdColor = ThemeHelper.getThemeColor(imageView.context, R.attr.colorBoardersGreyLight)
                gradientDrawable.setStroke(
                    imageView.resources.getDimensionPixelSize(R.dimen.product_variation_stroke_width), brdColor
                )
            }
            gradientDrawable.setColor(Color.parseColor(colorValue.value))
            imageView.background = gradientDrawable
            imageView
        } catch (e: Exception) {
            null
        }
    }

    private fun buildImageView(imageValue: TierValue.ImageValue): View? {
        val imageView = ImageView(context).also {
            it.layoutParams = LayoutParams(
                it.resources.getDimensionPixelSize(R.dimen.product_variation_image_size),
                it.resources.getDimensionPixelSize(R.dimen.product_variation_image_size)
            )
        }
        // A base64 string that does not decode to a bitmap gives null, and the variation is left
        // out of the row.
        val image = ImageDecoder.decodeBase64ToBitmap(imageValue.base64) ?: return null
        imageView.setImageBitmap(image)
        return imageView
    }

    private fun buildTextView(textValue: TierValue.TextValue, isOnlyOne: Boolean): TextView {
        return TextView(context).also {
            // A lone text variation fills the row's width, while several views wrap their content
            // and share the row. In both cases long text is cut to one line with an ellipsis at
            // the end.
            it.layoutParams = LayoutParams(if (isOnlyOne) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            it.setTextAppearance(R.style.Variant)
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.text = textValue.text
        }
    }

    private fun buildVariation(variation: TierValue, showFullVariationsTextDescription: Boolean): View? {
        return when (variation) {
            is TierValue.ColorValue -> buildColorView(variation)
            is TierValue.TextValue -> buildTextView(variation, showFullVariationsTextDescription)
            is TierValue.ImageValue -> buildImageView(variation)
        }
    }

    private fun setupView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setDataModel(dataModel: DataModel) {
        removeAllViews()
        val spacing = resources.getDimensionPixelSize(R.dimen.product_variation_view_spacing)
        // This is true only when there is exactly one variation and it is text. For example, one
        // color plus one text gives false, so the text wraps its content.
        val showFullVariationsDescription = dataModel.variations.size == 1 && (dataModel.variations.firstOrNull() is TierValue.TextValue)
        // Indexes are counted after mapNotNull drops the views that failed, so spacing goes only
        // between views that are shown. For [unparseable color, text, image], the text gets a left
        // margin of 0 and the image gets the spacing.
        dataModel.variations.mapNotNull { buildVariation(it, showFullVariationsDescription) }.forEachIndexed { index, view ->
            view.setMargins(if (index > 0) spacing else 0, 0, 0, 0)
            addView(view)
        }
        requestLayout()
        invalidate()
    }

    data class DataModel(
        val variations: List<TierValue>
    )
}
