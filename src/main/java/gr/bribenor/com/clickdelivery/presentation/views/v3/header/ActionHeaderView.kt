/*
 * Renders a header row from a DataModel: a title, an optional left asset, an optional title image
 * and an optional trailing action shown as either an image or a text, with an arrow beside it.
 * setDataModel is the only public entry point and runs the setup steps in a fixed order, each
 * reading its model fields and setting the visibility of the matching bound views for both the
 * present and absent case. Because every step sets visibility both ways, calling setDataModel
 * again with another model resets the row. A tap on the clickable area reports the model's uuid to
 * the supplied ActionCallbacks, so a host can tell which header was tapped.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.media.Background
import app.ui.binding.HeaderActionBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import java.util.UUID

class ActionHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Tint for the arrow when the action is a text; the dark tint below is used when the action is
     * an image.
     */
    private val arrowLightColorRes = ColorResources.colorIconSecondary
    private val arrowDarkColorRes = ColorResources.colorMainBackgroundReversed

    /**
     * Inflated with attachToParent set to true, so the layout's children are added to this
     * ConstraintLayout during construction.
     */
    private val binding = HeaderActionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The uuid defaults to a random value, so two models built with the same content but no
     * explicit uuid compare unequal; this uuid is what the click callback reports.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var style: ViewStyle? = null,
        override var insets: ViewInsets? = null,
        val title: String,
        val leftAsset: Background? = null,
        val iconUrl: String? = null,
        val actionTitle: String? = null,
        val actionImageUrl: String? = null
    ) : ComponentDataModel(uuid, parent, tooltip) {
        // Missing insets fall back to medium on top, left and right, while bottom is forced to
        // none. For example, null insets give top, left and right medium with bottom none, and an
        // existing topRes is kept as it is.
        fun copyWithoutBottomPadding(): DataModel = copy(
            insets = ViewInsets(
                bottomRes = DimensionResourceIds.inset_none,
                topRes = insets?.topRes ?: DimensionResourceIds.inset_medium,
                leftRes = insets?.leftRes ?: DimensionResourceIds.inset_medium,
                rightRes = insets?.rightRes ?: DimensionResourceIds.inset_medium
            )
        )
    }

    interface ActionCallbacks {
        fun onClick(uuid: String)
    }

    /**
     * setupView runs only for a non-null background, so on null the previous asset is not cleared
     * and is only hidden.
     */
    private fun setupTitleLeftAsset(background: Background?) {
        with(binding.leftAssetView) {
            if (background != null) {
                setupView(background.toAssetView())
            }
            isVisible = background != null
        }
    }

    private fun setupTitleImage(url: String?) {
        with(binding.headerTitleImageView) {
            // An empty url is treated like null and hides the image.
            if (!url.isNullOrEmpty()) {
                isVisible = true
                loadRectImage(url)
            } else {
                isVisible = false
            }
        }
    }

    private fun setupTitle(title: String) {
        binding.headerTextViewTitle.setTranslatableText(title)
    }

    private fun setupClickListener(callbacksUuid: String, actionCallbacks: ActionCallbacks) {
        binding.headerClickableArea.singleClick {
            actionCallbacks.onClick(callbacksUuid)
        }
    }

    private fun setupAction(dataModel: DataModel) {
        // Branch order sets the priority: with actionImageUrl "a" and actionTitle "b", only the
        // image is shown, the text is hidden and the arrow takes the dark tint.
        when {
            dataModel.actionImageUrl.isNullOrEmpty().not() -> {
                binding.headerImageViewArrow.isVisible = true
                binding.headerImageViewArrow.setTintColor(arrowDarkColorRes)
                binding.headerTextViewAction.isVisible = false
                binding.headerImageViewAction.isVisible = true
                binding.headerImageViewAction.loadRectImage(dataModel.actionImageUrl)
            }
            dataModel.actionTitle.isNullOrEmpty().not() -> {
                binding.headerImageViewArrow.isVisible = true
                binding.headerImageViewArrow.setTintColor(arrowLightColorRes)
                binding.headerImageViewAction.isVisible = false
                binding.headerTextViewAction.isVisible = true
                binding.headerTextViewAction.setTranslatableText(dataModel.actionTitle)
            }
            else -> {
                binding.headerImageViewArrow.isVisible = false
                binding.headerImageViewAction.isVisible = false
                binding.headerTextViewAction.isVisible = false
            }
        }
    }

    /**
     * Sets the visible content first and attaches the click listener last, with the model's uuid
     * as the value passed to callbacks.
     */
    fun setDataModel(dataModel: DataModel, callbacks: ActionCallbacks) {
        setupTitle(title = dataModel.title)
        setupTitleLeftAsset(background = dataModel.leftAsset)
        setupTitleImage(url = dataModel.iconUrl)
        setupAction(dataModel = dataModel)
        setupClickListener(
            callbacksUuid = dataModel.uuid,
            actionCallbacks = callbacks
        )
    }
}
