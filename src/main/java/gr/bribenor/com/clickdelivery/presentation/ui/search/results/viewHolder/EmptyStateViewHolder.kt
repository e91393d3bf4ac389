/*
 * Shows an empty-state block in the search results: a container whose background depends on the
 * model, an animated asset, and a title string. bind accepts any ComponentDataModel and passes it
 * to the base holder. Only when the model is this holder's DataModel does it run the four setup
 * steps, in order. Each view is looked up as nullable, so a layout lacking one of them just skips
 * the matching step.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import java.util.UUID
import theme.ThemeHelper

class EmptyStateViewHolder(
    itemView: View,
) : BaseStyledViewHolder(itemView) {

    private val emptyStateContainer = itemView.findViewById<LinearLayout?>(ViewIds.empty_state_container)
    private val emptyStateAnimatedAsset = itemView.findViewById<AnimatedAssetView?>(ViewIds.empty_state_animated_asset)
    private val emptyStateTitle = itemView.findViewById<TextView?>(ViewIds.empty_state_description)

    /**
     * uuid defaults to a fresh random value per instance, so two models built from the same
     * resources are not equal as data classes unless the same uuid is passed in.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var style: ViewStyle? = null,
        val animatedAssetResource: Int,
        val titleStringResource: Int,
        val containerDrawableResource: Int?,
    ) : ComponentDataModel(
        uuid,
        parent,
        tooltip,
        style,
    )

    fun bind(dataModel: ComponentDataModel) {
        super.bind(dataModel, null)
        if (dataModel is DataModel) {
            setupContainerBackground(dataModel.containerDrawableResource)
            setupAnimatedAsset(dataModel.animatedAssetResource)
            setupTitle(dataModel.titleStringResource)
            setupListeners()
        }
    }

    private fun setupContainerBackground(
        @DrawableRes resource: Int?,
    ) {
        // Only whether resource is null matters here. Any non-null value applies the fixed
        // rounded-bottom drawable, while null falls back to the theme colour resolved through the
        // container's context.
        resource?.let {
            emptyStateContainer?.setBackgroundResource(
                Drawables.background_color_main_radius_bottom_12dp
            )
        } ?: emptyStateContainer?.context?.let {
            emptyStateContainer?.setBackgroundColor(
                with(ThemeHelper) {
                    it.getThemeColor(
                        ColorResources.colorSecondaryBackground,
                    )
                }
            )
        }
    }

    private fun setupAnimatedAsset(
        @RawRes resource: Int,
    ) {
        // Setting the animation is posted to the view's message queue, so it runs after bind
        // returns rather than during it.
        emptyStateAnimatedAsset?.post {
            emptyStateAnimatedAsset.setAnimation(resource)
        }
    }

    private fun setupTitle(
        @StringRes resource: Int,
    ) {
        // getString throws Resources.NotFoundException if the id is not a string resource in the
        // item's context.
        emptyStateTitle?.text = itemView.context.resources.getString(resource)
    }

    private fun setupListeners() {
        // Tapping the animation restarts it
        emptyStateAnimatedAsset?.setOnClickListener {
            emptyStateAnimatedAsset.pauseAnimation()
            emptyStateAnimatedAsset.playAnimation()
        }
    }
}
