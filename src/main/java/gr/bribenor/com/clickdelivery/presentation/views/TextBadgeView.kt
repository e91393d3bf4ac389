/*
 * Shows a short label with an optional icon inside a tinted container. It is set up either from
 * one of the preset BadgeType styles or from free-form custom values: a title, hex color strings,
 * an icon URL and an icon width. XML attributes pass through init. Presets go setBudgeType to
 * setType to one setB function, which sets the tint, the text color and the label, and hides the
 * icon. The custom path createCustomBadge parses color strings, converting them in high-contrast
 * mode, and adjusts only the start padding. Each setter overwrites only what it touches, so
 * anything not reset carries over from earlier calls.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.TextBadgeBinding
import logging.Logger
import badge.Badge
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import theme.ThemeHelper

class TextBadgeView : FrameLayout {

    private val binding: TextBadgeBinding

    /**
     * Each constant's value equals its ordinal, and init relies on that when it indexes values()
     * with the badgeType attribute. Keep the two in step when adding or reordering constants.
     */
    enum class BadgeType(val value: Int ) {
        REQUIRED(0),
        REQUIRED_UNAVAILABLE(1),
        OPTIONAL(2),
        UNAVAILABLE(3),
        ERROR_ITEM(4),
        CLOSED(5),
        NONE(6)
    }

    /**
     * Badges created in code skip init, so no XML defaults apply here. The layout's own text,
     * colors and icon stay until a setter runs.
     */
    constructor(context: Context) : super(context) {
        binding = TextBadgeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TextBadgeBinding.inflate(LayoutInflater.from(context), this, true)

        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = TextBadgeBinding.inflate(LayoutInflater.from(context), this, true)

        init(context, attrs)
    }

    /**
     * Order matters. Text color and text are set first, then the type preset (unless NONE)
     * overwrites both and hides the icon. After that the icon is shown and the background
     * attribute overrides the preset's tint. For a REQUIRED badge, the preset's label and text
     * color remain, but the XML or default background wins.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextBadgeView)

        // The attribute holds a theme attribute reference, not a color. When it is absent,
        // colorTextSecondary is resolved instead.
        setBadgeTextColor(getThemeAttrResFromStylable(typedArray, R.styleable.TextBadgeView_badgeTxtColor, R.attr.colorTextSecondary))

        setButtonTextValue(typedArray.getString(R.styleable.TextBadgeView_badgeTextValue))

        // The integer is used directly as an index into values(), so it must be 0 to 6. When the
        // attribute is absent, 6 selects NONE.
        setBudgeType(BadgeType.values()[typedArray.getInt(R.styleable.TextBadgeView_badgeType, BadgeType.NONE.value)])

        // The icon becomes visible even when no badgeIcon attribute was given and the drawable is
        // null.
        setBadgeIcon(typedArray.getDrawable(R.styleable.TextBadgeView_badgeIcon))

        setBagckgroundColor(getThemeAttrResFromStylable(typedArray, R.styleable.TextBadgeView_badgeBackgroundColor, R.attr.colorSecondaryBackground))

        typedArray.recycle()
    }

    /**
     * getResourceId returns defTheme when the attribute is unset, and the resulting attribute id
     * is then resolved against the current theme to a color int.
     */
    private fun getThemeAttrResFromStylable(typedArray: TypedArray, styleableResId: Int, defTheme: Int): Int {
        val defThemeResId = typedArray.getResourceId(styleableResId, defTheme)

        return ThemeHelper.getThemeColor(context, defThemeResId)
    }

    /**
     * Every branch passes the same value on, so this behaves exactly like setType(budgeType).
     */
    fun setBudgeType(budgeType: BadgeType) {
        when (budgeType) {
            BadgeType.REQUIRED -> {
                setType(BadgeType.REQUIRED)
            }
            BadgeType.REQUIRED_UNAVAILABLE -> {
                setType(BadgeType.REQUIRED_UNAVAILABLE)
            }
            BadgeType.OPTIONAL -> {
                setType(BadgeType.OPTIONAL)
            }
            BadgeType.UNAVAILABLE -> {
                setType(BadgeType.UNAVAILABLE)
            }
            BadgeType.ERROR_ITEM -> {
                setType(BadgeType.ERROR_ITEM)
            }
            BadgeType.CLOSED -> {
                setType(BadgeType.CLOSED)
            }
            BadgeType.NONE -> {
                setType(BadgeType.NONE)
            }
        }
    }

    /**
     * Closed shares its neutral background and disabled text with REQUIRED_UNAVAILABLE; only the
     * label differs.
     */
    private fun setBClosed() {
        setBagckgroundColor(ThemeHelper.getThemeColor(context, R.attr.colorSecondaryBackground))
        setBadgeTextColor(ThemeHelper.getThemeColor(context, R.attr.colorTextDisabled))
        setButtonTextValue(R.string.restaurant_closed)
        setBadgeIconVisibility(false)
    }

    private fun setBRequired() {
        setBagckgroundColor(ThemeHelper.getThemeColor(
            context,
            R.attr.menuItemTierRequiredBadgeBg
        ))
        setBadgeTextColor(ThemeHelper.getThemeColor(
            context,
            R.attr.menuItemTierRequiredBadgeText
        ))
        setButtonTextValue(R.string.menu_item_required_option_label)
        setBadgeIconVisibility(false)
    }

    private fun setBRequiredUnavailable() {
        setBagckgroundColor(ThemeHelper.getThemeColor(context, R.attr.colorSecondaryBackground))
        setBadgeTextColor(ThemeHelper.getThemeColor(context, R.attr.colorTextDisabled))
        setButtonTextValue(R.string.menu_item_required_option_label)
        setBadgeIconVisibility(false)
    }

    private fun setBOptional() {
        setBagckgroundColor(ThemeHelper.getThemeColor(context, R.attr.colorSecondaryBackground))
        setBadgeTextColor(ThemeHelper.getThemeColor(context, R.attr.colorTextPrimary))
        setButtonTextValue(R.string.menu_item_optional_option_label)
        setBadgeIconVisibility(false)
    }

    private fun setBUnavailable() {
        setBagckgroundColor(ThemeHelper.getThemeColor(context, R.attr.colorSecondaryBackground))
        setBadgeTextColor(ThemeHelper.getThemeColor(context, R.attr.colorTextSecondary))
        setButtonTextValue(R.string.not_available)
        setBadgeIconVisibility(false)
    }

    /**
     * Uses the required-option label, like REQUIRED, but with the error background and red text.
     */
    private fun setBErrorItem() {
        setBagckgroundColor(ThemeHelper.getThemeColor(context, R.attr.editTextErrorBg))
        setBadgeTextColor(ThemeHelper.getThemeColor(context, R.attr.colorTextRed))
        setButtonTextValue(R.string.menu_item_required_option_label)
        setBadgeIconVisibility(false)
    }

    /**
     * Null or empty leaves the current color. The string must be accepted by Color.parseColor,
     * e.g. "#RRGGBB" or "#AARRGGBB". As with the background setter, a string that fails to parse
     * is only logged and the previous color stays.
     */
    private fun setBadgeTextColor(stringColor: String?) {
        if (stringColor != null && stringColor.isNotEmpty()) {
            try {
                // The saved night-mode state is read on every call. In high contrast the string is
                // converted first, and a failure in either the conversion or the parse falls into
                // the catch.
                if (NightModeManager.getSavedNightModeState(context) == NightModeManager.NightModeState.HighContrast) {
                    val result =
                        ThemeHelper.fontColorToHighContrast(stringColor)
                    binding.badgeText.setTextColor(Color.parseColor(result))
                } else {
                    binding.badgeText.setTextColor(Color.parseColor(stringColor))
                }
            } catch (e: Exception) {
                Logger.d("Could not parse color: $stringColor")
            }
        }
    }

    /**
     * Null is a no-op, so the current text color stays.
     */
    private fun setBadgeTextColor(color: Int?) {
        if (color != null) {
            binding.badgeText.setTextColor(color)
        }
    }

    /**
     * Null clears the text to empty, unlike the Int overload, which leaves the current text when
     * given null.
     */
    private fun setButtonTextValue(value: String?) {
        binding.badgeText.text = value ?: ""
    }

    private fun setButtonTextValue(value: Int?) {
        if (value != null) {
            binding.badgeText.setText(value)
        }
    }

    private fun setBadgeIconVisibility(toVisible: Boolean) {
        binding.badgeIcon.visible(toVisible)
    }

    /**
     * Visibility is forced on even for a null drawable.
     */
    private fun setBadgeIcon(icon: Drawable?) {
        binding.badgeIcon.setImageDrawable(icon)

        setBadgeIconVisibility(true)
    }

    private fun setBadgeIcon(urlImage: String) {
        binding.badgeIcon.loadRectImage(urlImage)

        setBadgeIconVisibility(true)
    }

    /**
     * Only the icon width changes; height keeps its layout value. Example: 24 gives
     * AppUtils.convertDpToPixel(24), and null falls back to the icon_size_extra_small dimension.
     */
    private fun setBadgeSize(width: Int?) {
        val layoutParams: ViewGroup.LayoutParams = binding.badgeIcon.layoutParams
        layoutParams.width = width?.let { w ->
            AppUtils.convertDpToPixel(w)
        } ?: run {
            context.resources.getDimensionPixelSize(R.dimen.icon_size_extra_small)
        }
        // Assigning layoutParams back is what makes the changed width take effect, since
        // setLayoutParams requests a new layout.
        binding.badgeIcon.layoutParams = layoutParams
    }

    /**
     * Tints the existing background drawable rather than replacing it. Null, empty and unparsable
     * strings leave the previous tint, as with the text color.
     */
    private fun setBagckgroundColor(stringColor: String?) {
        if (stringColor != null && stringColor.isNotEmpty()) {
            try {
                if (NightModeManager.getSavedNightModeState(context) == NightModeManager.NightModeState.HighContrast) {
                    val result =
                        ThemeHelper.backgroundColorToHighContrast(stringColor)

                    binding.badgeParent.backgroundTintList = ColorStateList.valueOf(Color.parseColor(result))
                } else {
                    binding.badgeParent.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(stringColor as String))
                }
            } catch (e: Exception) {
                Logger.d("Could not parse color: $stringColor")
            }
        }
    }

    private fun setBagckgroundColor(color: Int?) {
        if (color != null) {
            binding.badgeParent.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * An empty string still goes to the loader, but the width is applied only for a non-empty
     * icon.
     */
    private fun setBadge(icon: String, iconWidth: Int?) {
        setBadgeIcon(icon)

        if (icon.length > 0) {
            setBadgeSize(iconWidth)
        }
    }

    /**
     * Always shows the container, even when every argument is null. A null or unparsable color
     * keeps whatever the view showed before, so reusing one view for several badges can carry
     * colors over.
     */
    fun createCustomBadge(title: String?, fontColor: String?, backgroundColor: String?, icon: String?, iconWidth: Int?) {
        binding.badgeParent.visible(true)

        setButtonTextValue(title)
        setBadgeTextColor(fontColor)
        setBagckgroundColor(backgroundColor)

        if (icon != null && icon.isNotEmpty()) {
            // With an icon but a null background, the start padding is left as an earlier call set
            // it.
            if (backgroundColor != null) {
                // Fully transparent ARGB background: drop the start padding
                if (backgroundColor.length > 7 && backgroundColor.startsWith("#00")) {
                    binding.badgeParent.setPadding(
                        0,
                        binding.badgeParent.paddingTop,
                        binding.badgeParent.paddingRight,
                        binding.badgeParent.paddingBottom
                    )
                } else {
                    binding.badgeParent.setPadding(
                        resources.getDimensionPixelSize(R.dimen.generic_small_horizontal_spacing),
                        binding.badgeParent.paddingTop,
                        binding.badgeParent.paddingRight,
                        binding.badgeParent.paddingBottom
                    )
                }
            }
            // Padding is settled before the icon is loaded and sized.
            setBadge(icon, iconWidth)
        } else {
            // Restores the start spacing, since an earlier badge with a transparent background may
            // have set it to 0.
            binding.badgeParent.setPadding(
                resources.getDimensionPixelSize(R.dimen.generic_small_horizontal_spacing),
                binding.badgeParent.paddingTop,
                binding.badgeParent.paddingRight,
                binding.badgeParent.paddingBottom
            )
            setBadgeIconVisibility(false)
        }
    }

    /**
     * Passes the Badge fields through unchanged; null handling is the same as in the five-argument
     * overload.
     */
    fun createCustomBadge(badgeView: Badge) {
        createCustomBadge(
            badgeView.title,
            badgeView.fontColor,
            badgeView.backgroundColor,
            badgeView.icon,
            badgeView.iconWidth
        )
    }

    /**
     * Every type except NONE makes the container visible before applying its preset, so a badge
     * hidden earlier reappears.
     */
    private fun setType(type: BadgeType) {
        when (type) {
            BadgeType.REQUIRED -> {
                binding.badgeParent.visible(true)

                setBRequired()
            }
            BadgeType.REQUIRED_UNAVAILABLE -> {
                binding.badgeParent.visible(true)

                setBRequiredUnavailable()
            }
            BadgeType.CLOSED -> {
                binding.badgeParent.visible(true)

                setBClosed()
            }
            BadgeType.OPTIONAL -> {
                binding.badgeParent.visible(true)

                setBOptional()
            }
            BadgeType.UNAVAILABLE -> {
                binding.badgeParent.visible(true)

                setBUnavailable()
            }
            BadgeType.ERROR_ITEM -> {
                binding.badgeParent.visible(true)

                setBErrorItem()
            }
            // Only hides the container. The previous text, colors and icon are not cleared and
            // show again when another type is set.
            BadgeType.NONE -> {
                binding.badgeParent.visible(false)
            }
        }
    }

}
