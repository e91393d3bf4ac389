/*
 * Shows a loading skeleton inside a FrameLayout that holds four placeholder layouts from one
 * binding: card shops, legacy shops, swimlane and notification. setDataModel first hides all four
 * and clears the padding. It then shows the one that matches the type and layout type and sets its
 * padding. Last, it can register a click that reports the model's uuid. Resetting first keeps a
 * reused view from showing two skeletons at once.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ui.component.SkeletonType
import app.ui.binding.ListItemSkeletonBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

class SkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the skeleton layout becomes a child of this FrameLayout straight
     * away.
     */
    private val binding: ListItemSkeletonBinding =
        ListItemSkeletonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Brings the view back to a baseline where all four skeletons are hidden and there is no
     * padding, before a new type is shown.
     */
    private fun resetView() {
        binding.apply {
            shopsView.root.visibility = View.GONE
            shopsViewLegacy.root.visibility = View.GONE
            swimlaneView.root.visibility = View.GONE
            notificationView.root.visibility = View.GONE
            container.setPadding(0, 0, 0, 0)
        }
    }

    private fun setupView(dataModel: DataModel) {
        // One small spacing value is read on each call and used on all four sides wherever padding
        // is needed.
        val padding = resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
        resetView()
        binding.apply {
            when (dataModel.type) {
                SkeletonType.SHOPS -> {
                    // For example, SHOPS with CARD gets padding and the card skeleton, while SHOPS
                    // with any other layout type gets no padding and the legacy skeleton.
                    if (dataModel.layoutType == LayoutType.CARD) {
                        container.setPadding(padding, padding, padding, padding)
                        shopsView.root.visibility = View.VISIBLE
                    } else {
                        container.setPadding(0, 0, 0, 0)
                        shopsViewLegacy.root.visibility = View.VISIBLE
                    }
                }

                SkeletonType.SWIMLANE -> {
                    container.setPadding(0, 0, 0, 0)
                    swimlaneView.root.visibility = View.VISIBLE
                }

                SkeletonType.NOTIFICATION -> {
                    container.setPadding(padding, padding, padding, padding)
                    notificationView.root.visibility = View.VISIBLE
                }

                // PLACEHOLDER shows none of the four layouts, so the container stays empty; any
                // other type falls to the else branch and also leaves everything hidden.
                SkeletonType.PLACEHOLDER -> container.setPadding(0, 0, 0, 0)

                else -> {}
            }
        }
    }

    /**
     * The click is set on the whole skeleton view and reports the uuid taken at this call.
     */
    private fun setupCallbacks(uuid: String, callbacks: SkeletonCallbacks?) {
        callbacks?.let { invokeCallback ->
            singleClick { invokeCallback.onSkeletonClicked(uuid) }
        }
    }

    /**
     * The view is set up before callbacks; with the default null callbacks no click is registered
     * here.
     */
    fun setDataModel(dataModel: DataModel, callbacks: SkeletonCallbacks? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callbacks)
    }

    /**
     * Of the constructor fields, uuid, parent and tooltip go to the ComponentDataModel
     * constructor. insets and style are overridden only here, as mutable properties.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val type: SkeletonType,
        val layoutType: LayoutType
    ) : ComponentDataModel(uuid, parent, tooltip)

    interface SkeletonCallbacks {
        fun onSkeletonClicked(uuid: String)
    }
}
