/*
 * A FrameLayout that inflates its binding into itself and draws one account row from a DataModel:
 * an animated icon with a static fallback, a title, and an optional points badge whose colours
 * come from colour strings. setDataModel is the only entry point; it styles the row first and then
 * registers the click. The badge colours are adjusted through ThemeHelper when the saved
 * night-mode state is HighContrast.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.account

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import gr.bribenor.com.clickdelivery.utils.extensions.setTintColor
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import logging.Logger
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import theme.ThemeHelper
import app.ui.binding.AccountItemBinding

class AccountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AccountItemBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupCallbacks(uuid: String, callbacks: AccountItemViewCallbacks?) {
        // The click handler goes on this whole view, so any tap reports the item's uuid; with null
        // callbacks, no handler is set here.
        callbacks?.let { singleClick { callbacks.onItemClick(uuid) } }
    }

    private fun setupIcon(animatedIcon: String?, icon: String?) {
        animatedIcon?.let {
            // The static icon is set INVISIBLE rather than GONE, so it keeps its place in the
            // layout while the animation shows.
            showOnlyAnimatedIcon()
            // Falls back to the static icon when the animation cannot be loaded
            binding.itemAnimatedIcon.setAnimation(animatedIcon) {
                showOnlyImageIcon()
                binding.itemIcon.loadRectImage(icon)
            }
        } ?: run {
            showOnlyImageIcon()
            binding.itemIcon.loadRectImage(icon)
        }
    }

    private fun setupMainText(text: String?) {
        binding.itemMainText.text = text
    }

    private fun setupPoints(pointsText: String?, badgeForegroundColor: String?, badgeBackgroundColor: String?) {
        // A null pointsText hides the badge entirely, and no colour work is done.
        if (pointsText == null) {
            binding.pointsTextView.visibility = View.GONE
            return
        }
        // Any failure, such as Color.parseColor rejecting a malformed string like "#12", is logged
        // and hides the badge instead of showing it half-styled.
        try {
            val textColorValue =
                if (badgeForegroundColor != null) {
                    // In HighContrast mode the raw colour string is first mapped by ThemeHelper
                    // and then parsed.
                    if (NightModeManager.getSavedNightModeState(context) == NightModeManager.NightModeState.HighContrast) {
                        Color.parseColor(ThemeHelper.fontColorToHighContrast(badgeForegroundColor))
                    }
                    else {
                        Color.parseColor(badgeForegroundColor)
                    }
                } else {
                    // A null foreground colour falls back to the theme's always-white colour.
                    ThemeHelper.getThemeColor(context, ColorResources.colorAlwaysWhite)
                }
            binding.pointsTextView.apply {
                text = pointsText
                setTextColor(textColorValue)
            }

            val drawable = ContextCompat.getDrawable(context, Drawables.ic_star_rating_8dp)
            // The star icon gets the same tint as the text, so icon and label always match.
            drawable?.setTintColor(textColorValue)
            // The text view's existing background shape is wrapped and then tinted, so its outline
            // is kept and only its colour changes.
            val shapeDrawable = DrawableCompat.wrap(binding.pointsTextView.background)
            val tintColorValue =
                if (badgeBackgroundColor != null) {
                    if (NightModeManager.getSavedNightModeState(context) == NightModeManager.NightModeState.HighContrast) {
                        Color.parseColor(ThemeHelper.backgroundColorToHighContrast(badgeBackgroundColor))
                    }
                    else {
                        Color.parseColor(badgeBackgroundColor)
                    }
                }
                else {
                    // A null background colour falls back to the theme's red background colour.
                    ThemeHelper.getThemeColor(context, ColorResources.colorBackgroundRed)
                }
            DrawableCompat.setTint(shapeDrawable, tintColorValue)
            binding.pointsTextView.apply {
                background = shapeDrawable
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                // The badge becomes visible only after every parse and tint step has succeeded.
                visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Logger.error(e, "Exception occurred while setting points and tint color")
            binding.pointsTextView.visibility = View.GONE
        }
    }

    private fun setupView(dataModel: DataModel) {
        setupIcon(dataModel.animatedIcon, dataModel.icon)
        setupMainText(dataModel.title)
        setupPoints(dataModel.pointsText, dataModel.badgeForegroundColor, dataModel.badgeBackgroundColor)
    }

    private fun showOnlyAnimatedIcon() {
        binding.itemAnimatedIcon.visibility = View.VISIBLE
        binding.itemIcon.visibility = View.INVISIBLE
    }

    private fun showOnlyImageIcon() {
        // In image mode the animated view is GONE, so it takes up no space.
        binding.itemAnimatedIcon.visibility = View.GONE
        binding.itemIcon.visibility = View.VISIBLE
    }

    fun setDataModel(
        dataModel: DataModel,
        callbacks: AccountItemViewCallbacks? = null
    ) {
        setupView(dataModel)
        // The view is set up before the callback is attached, using the same uuid that the click
        // will report.
        setupCallbacks(dataModel.uuid, callbacks)
    }

    /**
     * Only uuid, parent and tooltip are passed to ComponentDataModel; insets, style and rank are
     * overridden as mutable properties.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        override var rank: Int?,
        val title: String,
        val icon: String?,
        val animatedIcon: String?,
        val pointsText: String?,
        val badgeBackgroundColor: String?,
        val badgeForegroundColor: String?
    ) : ComponentDataModel(uuid, parent, tooltip)

    interface AccountItemViewCallbacks {
        /**
         * Receives the uuid of the DataModel that was last bound.
         */
        fun onItemClick(uuid: String)
    }
}
