/*
 * Renders a hero banner in a ConstraintLayout whose child views come from a binding that is
 * inflated and attached to this view when it is built. setDataModel is the only public entry
 * point. It colours the texts for the font theme, then shows or hides the title, subtitle and
 * info. It also fills the background, wires the banner click and the close button, and offsets the
 * close button from the top. Each step sets its own view state on every call, so the view can be
 * bound again with a new model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header

import app.action.Action
import app.action.TriggerCommand
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ui.component.HeroBannerComponent
import app.ui.binding.HeroBannerViewBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import app.media.Background
import theme.ThemeHelper
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

class HeroBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Holds the callbacks from the latest setDataModel call, while the click lambdas capture the
     * callbacks parameter directly.
     */
    private var callbacks: ComponentCallbacks? = null
    private var binding: HeroBannerViewBinding = HeroBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The three texts get a colour resolved through ThemeHelper, while the close button receives
     * the raw resource id through setTintColor.
     */
    private fun applyFontTheme(textColorResId: Int) = with(binding) {
        heroBannerTitle.setTextColor(ThemeHelper.getThemeColor(context, textColorResId))
        heroBannerSubtitle.setTextColor(ThemeHelper.getThemeColor(context, textColorResId))
        heroBannerInfo.setTextColor(ThemeHelper.getThemeColor(context, textColorResId))
        heroBannerCloseButton.setTintColor(textColorResId)
    }

    private fun setupBackgroundAsset(background: Background?) {
        with(binding.heroBannerBackgroundAsset) {
            // A null background falls back to a solid drawable in the main background colour.
            // Otherwise the model is converted with toAssetView and passed to the asset view.
            when (background) {
                null -> {
                    setBackground(ColorDrawable(ThemeHelper.getThemeColor(context, ColorResources.colorMainBackground)))
                }

                else -> {
                    setupView(background.toAssetView())
                }
            }
        }
    }

    private fun setupClickListeners(uuid: String, callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks
        setupOnClickListener(uuid, callbacks)
        setupOnDismissListener(callbacks)
    }

    private fun setupFontTheme(fontTheme: HeroBannerComponent.FontTheme?) {
        // Null or any theme other than LIGHT or DARK uses the primary text colour. For example,
        // LIGHT makes the title, subtitle, info and close button tint colorAlwaysWhite.
        when (fontTheme) {
            HeroBannerComponent.FontTheme.LIGHT -> {
                applyFontTheme(ColorResources.colorAlwaysWhite)
            }

            HeroBannerComponent.FontTheme.DARK -> {
                applyFontTheme(ColorResources.colorAlwaysGreyDark)
            }

            else -> {
                applyFontTheme(ColorResources.colorTextPrimary)
            }
        }
    }

    private fun setupInfoView(info: String?) {
        with(binding.heroBannerInfo) {
            // Null or blank info only hides the view and leaves any earlier text in place; title
            // and subtitle follow the same rule below.
            if (!info.isNullOrBlank()) {
                text = info
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setupOnClickListener(uuid: String, callbacks: ComponentCallbacks?) {
        with(binding) {
            root.singleClick {
                callbacks?.onClick(uuid)
            }
        }
    }

    private fun setupOnDismissListener(callbacks: ComponentCallbacks?) {
        with(binding) {
            heroBannerCloseButton.singleClick {
                // The dismiss command carries only the HeroBannerDismissed action with both other
                // arguments null, unlike the banner click, which reports the uuid.
                callbacks?.executeCommand(TriggerCommand(null, null, Action.HeroBannerDismissed))
            }
        }
    }

    private fun setupSubtitle(subtitle: String?) {
        with(binding.heroBannerSubtitle) {
            if (!subtitle.isNullOrBlank()) {
                text = subtitle
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setupTitle(title: String?) {
        with(binding.heroBannerTitle) {
            if (!title.isNullOrBlank()) {
                text = title
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks?) {
        setupFontTheme(dataModel.fontTheme)
        setupTitle(dataModel.title)
        setupSubtitle(dataModel.subtitle)
        setupInfoView(dataModel.info)
        setupBackgroundAsset(dataModel.background)
        setupClickListeners(dataModel.uuid, callbacks)
        with(binding) {
            // On every bind, the close button's top margin is set to the status bar height.
            heroBannerCloseButton.setMarginTop(getStatusBarHeight())
        }
    }

    /**
     * Overrides insets and style, but passes only uuid, parent and tooltip to the
     * ComponentDataModel constructor.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String?,
        val subtitle: String?,
        val info: String?,
        val fontTheme: HeroBannerComponent.FontTheme?,
        val background: Background?
    ) : ComponentDataModel(uuid, parent, tooltip)
}
