/*
 * Displays one cart add-on as a text label with an optional image on its left or its right,
 * inflated from a generated binding into this LinearLayout. XML attributes are read once at
 * construction to set the label's text appearance, text, line limit, ellipsizing and alignment.
 * Callers can pass a whole ValidatedCart.AddonText to setDataModel, which styles the text and
 * picks the icon side. They can also overwrite just the label through setText or one of the
 * setPrice overloads, which leave the image views as they are.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.cart3.ValidatedCart
import app.ui.binding.AddonBinding
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.setTextColorSafely
import gr.bribenor.com.clickdelivery.utils.extensions.setTypeFaceBasedOnString
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class AddonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class AddonDirection(val direction: String) {
        RIGHT("right"),
        LEFT("left")
    }

    /**
     * Inflated with attachToParent set to true, so the add-on layout is already a child of this
     * view when the init block below runs and parseAttributes reads it.
     */
    private val binding = AddonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        parseAttributes(attrs)
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // With no AttributeSet, as when the view is built in code, the label keeps the defaults
        // from its layout.
        attrs?.let {
            val typedArray =
                getContext().obtainStyledAttributes(it, gr.bribenor.com.clickdelivery.StyleableResources.AddonView)
            val textStyleResId = typedArray.getResourceId(
                gr.bribenor.com.clickdelivery.StyleableResources.AddonView_addonTextStyle, 0
            )
            // A resource id of 0 means the style attribute was not set, so no text appearance is
            // applied.
            if (textStyleResId != 0) {
                TextViewCompat.setTextAppearance(binding.addonTextView, textStyleResId)
            }
            binding.addonTextView.text =
                typedArray.getString(gr.bribenor.com.clickdelivery.StyleableResources.AddonView_android_text)
            // Without the attribute, the default Int.MAX_VALUE leaves the number of lines
            // effectively unlimited.
            binding.addonTextView.maxLines =
                typedArray.getInt(gr.bribenor.com.clickdelivery.StyleableResources.AddonView_android_maxLines, Int.MAX_VALUE)
            // The XML ellipsize values start with "none", so shift by one to match TruncateAt ordinals
            val valueOfEllipsize = typedArray.getInt(
                gr.bribenor.com.clickdelivery.StyleableResources.AddonView_android_ellipsize, -1
            ) - 1
            // When the attribute is missing, the default -1 becomes -2 after the shift. No ordinal
            // matches it, so ellipsize is set to null and the text is not truncated.
            binding.addonTextView.ellipsize = TextUtils.TruncateAt.entries.find { it.ordinal == valueOfEllipsize }
            val valueOfAlignment = typedArray.getInt(
                gr.bribenor.com.clickdelivery.StyleableResources.AddonView_android_textAlignment, android.view.View.TEXT_ALIGNMENT_GRAVITY
            )
            binding.addonTextView.textAlignment = valueOfAlignment
            // Recycling hands the TypedArray back and must come after the last read.
            typedArray.recycle()
        }
    }

    private fun setupImageViews(
        icons: List<ValidatedCart.AddonIcon>?
    ) {
        // Only the first icon is considered. A null or empty list, or a first icon with a null or
        // empty url, hides both image views.
        val icon = icons?.firstOrNull()
        if (icon?.url.isNullOrEmpty()) {
            binding.addonLeftImageView.isVisible = false
            binding.addonRightImageView.isVisible = false
            return
        }
        // Placement is compared with the literal "left". Any other value, including "right", null
        // or an unknown string, puts the icon on the right.
        if (icon?.placement == AddonDirection.LEFT.direction) {
            binding.addonLeftImageView.isVisible = true
            binding.addonRightImageView.isVisible = false
            binding.addonLeftImageView.loadRectImage(url = icon?.url)
        } else {
            binding.addonLeftImageView.isVisible = false
            binding.addonRightImageView.isVisible = true
            binding.addonRightImageView.loadRectImage(url = icon?.url)
        }
    }

    private fun setupTextView(
        text: String?,
        colorHex: String?,
        defaultColor: Int,
        fontStyle: List<String>?
    ) {
        binding.addonTextView.setTranslatableText(text)
        // colorHex and defaultColor are both passed to setTextColorSafely, which chooses between
        // them.
        binding.addonTextView.setTextColorSafely(colorHex, defaultColor)
        binding.addonTextView.setTypeFaceBasedOnString(fontStyle)
    }

    fun setDataModel(
        addon: ValidatedCart.AddonText,
        defaultColor: Int
    ) {
        setupTextView(
            text = addon.text,
            colorHex = addon.color,
            defaultColor = defaultColor,
            fontStyle = addon.styles
        )
        // Icons are reset on every call, so a reused view bound to an add-on without icons hides
        // any image from an earlier binding.
        setupImageViews(icons = addon.icons)
    }

    /**
     * This overload, the other setPrice overloads and setText all write to the same label that
     * setDataModel fills, without touching the visibility of the image views.
     */
    fun setPrice(priceText: String?) {
        binding.addonTextView.setProductPrice(priceText)
    }

    fun setText(text: String?) {
        binding.addonTextView.setTranslatableText(text)
    }

    fun setPrice(price: Double) {
        binding.addonTextView.setProductPrice(price)
    }

    fun setPrice(price: Double, currency: String?) {
        binding.addonTextView.setProductPrice(price, currency)
    }
}
