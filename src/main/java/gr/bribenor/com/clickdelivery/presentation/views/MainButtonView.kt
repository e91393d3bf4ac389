/*
 * Wraps an inflated button layout in a FrameLayout, reads custom XML attributes once at
 * construction, and forwards clicks to one stored Kotlin callback. The binding and the
 * theme-derived default colors are set first, then setupView applies the attributes, and only then
 * is the click handler wired. The mutable default* fields start as theme colors, are replaced by
 * any differing XML value, and are later reused by setEnabled. resetStyle and setColors re-tint
 * the button directly and leave those fields unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.ui.binding.MainButtonBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.extensions.dpToPx
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import theme.ThemeHelper.getThemeColor

class MainButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each value is the integer stored in the mainButtonStyleType attribute, and setupStyle
     * matches on it.
     */
    enum class ButtonStyleType constructor(val value: Int) {
        SPACING_WITH_BORDER(0),
        SPACING_WITHOUT_BORDER(1),
        SPACING_WITH_ROUNDED_BORDER(2),
        NONE(3),
        NONE_WITH_DRAWABLE_START(4)
    }

    /**
     * The layout is attached to this view, so its root becomes this FrameLayout's child.
     */
    private val binding: MainButtonBinding =
        MainButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This stays null until setOnClickListener is called, so clicks do nothing before then.
     */
    private var callback: (() -> Unit)? = null
    private var alwaysClickable: Boolean = false

    /**
     * The default* colors act as fallbacks for the attribute reads, so that a read result that
     * differs from its default shows an explicit XML override.
     */
    private var defaultContainerColor: Int =
        context.getThemeColor(ColorResources.colorMainBackground)
    private var defaultBackgroundColor: Int = context.getThemeColor(DEFAULT_BACKGROUND_COLOR_RES)
    /**
     * These are used only by setEnabled when alwaysClickable is true.
     */
    private val disabledBackgroundColor: Int =
        context.getThemeColor(ColorResources.colorSecondaryBackground)
    private var defaultTextColor: Int = context.getThemeColor(DEFAULT_TEXT_COLOR_RES)
    private val disabledTextColor: Int = context.getThemeColor(ColorResources.colorTextDisabled)
    private var defaultProgressColor: Int = context.getThemeColor(DEFAULT_PROGRESS_RES)

    private var defaultDrawable: Drawable? = null

    private var backgroundColorStateList: ColorStateList? = null
    private var textColorStateList: ColorStateList? = null

    /**
     * This runs after the property initializers above, so binding and the default colors exist
     * when setupView reads attributes.
     */
    init {
        setupView(attrs)
        setupClickListener()
    }

    private fun setupBackgroundStateList(stateList: ColorStateList) {
        binding.buttonMainButton.backgroundTintList = stateList
    }

    private fun setupClickListener() {
        // The callback is read at click time, so a later setOnClickListener takes effect without
        // rewiring.
        binding.buttonMainButton.singleClick {
            callback?.let { it() }
        }
    }

    private fun setupContainerColor(@ColorInt color: Int) {
        binding.buttonMainRoot.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setupProgressColor(@ColorInt color: Int) {
        binding.buttonMainProgress.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setupStyle(styleType: Int) {
        val horizontalMargin = resources.getDimensionPixelSize(MARGIN_HORIZONTAL)
        val verticalMargin = resources.getDimensionPixelSize(MARGIN_VERTICAL)
        // An unknown integer, for example 7, matches no entry, so no margins or divider change and
        // only the invalidate and layout request below run.
        ButtonStyleType.values().find { it.value == styleType }?.let {
            when (it) {
                ButtonStyleType.SPACING_WITH_BORDER -> {
                    binding.buttonMainDivider.visibility = View.VISIBLE
                    binding.buttonMainButton.setMargins(
                        horizontalMargin,
                        verticalMargin,
                        horizontalMargin,
                        verticalMargin
                    )
                }
                ButtonStyleType.SPACING_WITHOUT_BORDER -> {
                    binding.buttonMainDivider.visibility = View.GONE
                    binding.buttonMainButton.setMargins(
                        horizontalMargin,
                        verticalMargin,
                        horizontalMargin,
                        verticalMargin
                    )
                }
                ButtonStyleType.SPACING_WITH_ROUNDED_BORDER -> {
                    binding.buttonMainDivider.visibility = View.GONE
                    binding.buttonMainButton.apply {
                        setMargins(
                            horizontalMargin,
                            verticalMargin,
                            horizontalMargin,
                            verticalMargin
                        )

                        // Clearing the tint lets the drawable's own colors show; the background is
                        // replaced only if the drawable resolves.
                        backgroundTintList = null
                        ContextCompat.getDrawable(
                            context,
                            Drawables.button_white_grey_lighter_border_radius
                        )
                            ?.let {
                                background = it
                            }
                        // setupView calls this before it handles the text color attribute, so an
                        // XML text color that differs from the theme default overwrites
                        // colorTextPrimary.
                        setupTextColor(this@MainButtonView.context.getThemeColor(ColorResources.colorTextPrimary))
                    }
                }
                ButtonStyleType.NONE -> {
                    binding.buttonMainDivider.visibility = View.GONE
                    binding.buttonMainButton.setMargins(0, 0, 0, 0)
                }
                ButtonStyleType.NONE_WITH_DRAWABLE_START -> {
                    binding.buttonMainDivider.visibility = View.GONE
                    binding.buttonMainButton.apply {
                        setMargins(0, 0, 0, 0)
                        // defaultDrawable is already read from XML when setupView reaches this, so
                        // a missing attribute leaves no start drawable.
                        setCompoundDrawablesWithIntrinsicBounds(
                            defaultDrawable,
                            null,
                            null,
                            null
                        )
                        // The 16f and 32f dp constants are converted to pixels for the start and
                        // end padding.
                        setPadding(
                            dpToPx(BUTTON_WITH_DRAWABLE_START_PADDING),
                            0,
                            dpToPx(BUTTON_WITH_DRAWABLE_END_PADDING),
                            0
                        )
                    }
                }
            }
        }
        // Margin and padding changes need a new layout pass to take effect.
        invalidate()
        requestLayout()
    }

    private fun setupView(attrs: AttributeSet?) {
        // With null attrs (view built in code), nothing is applied, alwaysClickable stays false
        // and isEnabled is never set here.
        attrs?.let {
            context.obtainStyledAttributes(it, StyleableResources.MainButtonView).apply {
                // Example: if the attribute equals the theme color, or is absent, no tint is
                // applied and the layout's own root tint remains.
                getColor(StyleableResources.MainButtonView_mainButtonContainerColor, defaultContainerColor).let {
                    if (it != defaultContainerColor) {
                        setupContainerColor(it)
                        defaultContainerColor = it
                    }
                }

                // This is read before the style so that NONE_WITH_DRAWABLE_START can use it.
                getDrawable(StyleableResources.MainButtonView_mainButtonDrawable).let {
                    if (it != defaultDrawable) {
                        defaultDrawable = it
                    }
                }

                // When the attribute is absent, the style falls back to SPACING_WITH_BORDER (0).
                getInt(
                    StyleableResources.MainButtonView_mainButtonStyleType,
                    ButtonStyleType.SPACING_WITH_BORDER.value
                ).let {
                    setupStyle(it)
                }

                // An absent attribute gives null, which setupText ignores, so the layout's own
                // text stays.
                getString(StyleableResources.MainButtonView_mainButtonText).let {
                    setupText(it)
                }

                var colorStateList =
                    getColorStateList(StyleableResources.MainButtonView_mainButtonBackgroundColor)
                // A stateful list is applied whole; a single color, or no value, goes through the
                // getColor comparison instead.
                if (colorStateList != null && colorStateList.isStateful) {
                    backgroundColorStateList = colorStateList
                    setupBackgroundStateList(colorStateList)
                } else {
                    getColor(
                        StyleableResources.MainButtonView_mainButtonBackgroundColor,
                        defaultBackgroundColor
                    ).let {
                        if (it != defaultBackgroundColor) {
                            setupBackgroundColor(it)
                            defaultBackgroundColor = it
                        }
                    }
                }

                colorStateList =
                    getColorStateList(StyleableResources.MainButtonView_mainButtonTextColor)
                if (colorStateList != null && colorStateList.isStateful) {
                    textColorStateList = colorStateList
                    setupTextColorStateList(colorStateList)
                } else {
                    getColor(StyleableResources.MainButtonView_mainButtonTextColor, defaultTextColor).let {
                        if (it != defaultTextColor) {
                            setupTextColor(it)
                            defaultTextColor = it
                        }
                    }
                }

                getColor(
                    StyleableResources.MainButtonView_mainButtonProgressColor,
                    defaultProgressColor
                ).let {
                    if (it != defaultProgressColor) {
                        setupProgressColor(it)
                        defaultProgressColor = it
                    }
                }

                alwaysClickable =
                    getBoolean(StyleableResources.MainButtonView_mainButtonAlwaysClickable, false)

                // This goes through the overridden setEnabled, so alwaysClickable must be read
                // just above. When it is true, that call re-tints with defaultBackgroundColor,
                // which replaces any background state list applied earlier.
                isEnabled = getBoolean(StyleableResources.MainButtonView_mainButtonEnabled, true)

                // The TypedArray must be recycled only after the last read.
                recycle()
            }
        }
    }

    /**
     * Theme colors are reapplied, but the default* fields keep any XML values, so a later
     * setEnabled on an always-clickable button uses those values.
     */
    fun resetStyle() {
        setupBackgroundColor(context.getThemeColor(DEFAULT_BACKGROUND_COLOR_RES))
        setupTextColor(context.getThemeColor(DEFAULT_TEXT_COLOR_RES))
        setupProgressColor(context.getThemeColor(DEFAULT_PROGRESS_RES))
    }

    /**
     * @param backgroundColor Resource id of the color
     * @param textColor Resource id of the color
     * @param progressColor Resource id of the color
     */
    fun setColors(
        @AttrRes backgroundColor: Int? = null,
        @AttrRes textColor: Int? = null,
        @AttrRes progressColor: Int? = null
    ) {
        // Each non-null argument is a theme attribute resolved through getThemeColor; a null
        // argument leaves that color as it is.
        if (backgroundColor != null) {
            setupBackgroundColor(context.getThemeColor(backgroundColor))
        }

        if (textColor != null) {
            setupTextColor(context.getThemeColor(textColor))
        }

        if (progressColor != null) {
            setupProgressColor(context.getThemeColor(progressColor))
        }
    }

    /**
     * super.setEnabled is never called, so only the inner button's state or colors change. An
     * always-clickable button stays enabled and only swaps between the default and disabled color
     * pairs.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.buttonMainButton.apply {
            // An always clickable button only switches its colors
            if (alwaysClickable && enabled) {
                setupBackgroundColor(defaultBackgroundColor)
                setupTextColor(defaultTextColor)
            } else if (alwaysClickable) {
                setupBackgroundColor(disabledBackgroundColor)
                setupTextColor(disabledTextColor)
            } else {
                isEnabled = enabled
            }
        }
    }

    /**
     * This replaces any earlier callback; it is separate from a View.OnClickListener set on the
     * FrameLayout itself.
     */
    fun setOnClickListener(callback: () -> Unit) {
        this.callback = callback
    }

    fun setRootBackground(drawable: Drawable) {
        binding.buttonMainRoot.background = drawable
    }

    /**
     * A null text clears both the text and the content description, unlike setupText.
     */
    fun setText(text: String?) {
        binding.buttonMainButton.apply {
            setText(text)
            contentDescription = text
        }
    }

    fun setupBackgroundColor(@ColorInt color: Int) {
        binding.buttonMainButton.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * A null text is ignored, and the content description is not touched.
     */
    fun setupText(text: String?) {
        text?.let {
            binding.buttonMainButton.setText(it)
        }
    }

    fun setupTextColor(@ColorInt color: Int) {
        binding.buttonMainButton.setTextColor(color)
    }

    fun setupTextColorStateList(colorStateList: ColorStateList) {
        binding.buttonMainButton.setTextColor(colorStateList)
    }

    /**
     * A text scale of 0 collapses the glyphs to zero width, which hides the label while the button
     * keeps its size. Nothing here restores the scale or hides the progress.
     */
    fun showLoading() {
        binding.buttonMainButton.textScaleX = 0f
        binding.buttonMainProgress.visibility = View.VISIBLE
    }

    companion object {
        private val MARGIN_VERTICAL = DimensionResourceIds.generic_small_spacing
        private val MARGIN_HORIZONTAL = DimensionResourceIds.generic_spacing

        @AttrRes
        private val DEFAULT_BACKGROUND_COLOR_RES = ColorResources.colorCTASecondary

        @AttrRes
        private val DEFAULT_TEXT_COLOR_RES = ColorResources.primaryButtonText

        @AttrRes
        private val DEFAULT_PROGRESS_RES = ColorResources.colorAlwaysGreyDark
        private const val BUTTON_WITH_DRAWABLE_START_PADDING = 16f
        private const val BUTTON_WITH_DRAWABLE_END_PADDING = 32f
    }

    /**
     * The content description reads text back after setText, so it gets the resolved string, not
     * the id.
     */
    fun setText(textResId: Int) {
        binding.buttonMainButton.apply {
            setText(textResId)
            contentDescription = text
        }
    }
}
