/*
 * Shows a cover image with a title and description, and lets a pull gesture scale the image up.
 * handlePull stops the springs and adds each pull delta to the image's scale. onRelease starts two
 * springs that bring both axes back to 1, and the Y spring records its velocity in currentVelocity
 * while it runs. A bind with a CoverDataModel applies title, description and image in that order,
 * and a failed image load hides the image view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantPullHandler
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipSource
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class RestaurantCoverViewHolder(itemView: View) : 
    BaseStyledViewHolder(itemView),
    RestaurantPullHandler,
    TooltipSource {

    /**
     * All three lookups are nullable, and every use goes through a safe call.
     */
    private val coverImageView: ImageView? = itemView.findViewById<ImageView?>(ViewIds.coverImageView)
    private val titleTextView: TextView? = itemView.findViewById<TextView?>(ViewIds.titleView)
    private val descriptionTextView: TextView? = itemView.findViewById<TextView?>(ViewIds.descriptionView)
    /**
     * Only the scaleY spring's update listener writes this. It stays 0 until that spring runs its
     * first frame and keeps its last value after the spring stops.
     */
    override var currentVelocity: Float = 0F

    // Springs that bring the cover back to its normal scale once the pull is released
    override val scaleX: SpringAnimation = SpringAnimation(coverImageView, DynamicAnimation.SCALE_X)
        .setSpring(SpringForce().setFinalPosition(1f).setDampingRatio(1f).setStiffness(200f))
    /**
     * A damping ratio of 1 is critical damping, so the scale settles at 1 without overshooting,
     * and stiffness 200 sets how quickly. Only this spring reports velocity, and it shares its
     * force settings with scaleX.
     */
    override val scaleY: SpringAnimation = SpringAnimation(coverImageView, DynamicAnimation.SCALE_Y)
        .setSpring(SpringForce().setFinalPosition(1f).setDampingRatio(1f).setStiffness(200f))
        .addUpdateListener { _, _, velocity ->
            currentVelocity = velocity
        }

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    private fun applyDescription(description: String?) {
        // A null description leaves the text the view already shows unchanged. applyTitle works
        // the same way.
        description?.let { descriptionTextView?.text = it }
    }

    private fun applyImage(image: String?, cover: String?) {
        // A non-empty cover URL takes priority. A null or empty cover falls back to image.
        val imageUrl = if (cover != null && cover.isNotEmpty()) cover else image
        // Shown again before loading: a hidden view is never laid out, so its load would not start.
        coverImageView?.visible(true)
        // The placeholder and the error image are the same drawable. If loading fails, the
        // callback hides the view, and the next bind makes it visible again.
        coverImageView?.loadRectImage(
            imageUrl,
            placeholderRes = Drawables.ic_placeholder_cover,
            errorRes = Drawables.ic_placeholder_cover,
            listener = CoverLoadCallback(coverImageView!!)
        )
    }

    private fun applyTitle(title: String?) {
        title?.let { titleTextView?.text = it }
    }

    /**
     * The image comes last because its visibility and load are started after the text is in place.
     */
    private fun bindToView(dataModel: CoverDataModel) {
        applyTitle(dataModel.title)
        applyDescription(dataModel.description)
        applyImage(dataModel.imageUrl, dataModel.coverUrl)
    }

    /**
     * Other model types get only the base-class bind and leave the views as they were.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setCallbacks(callbacks)
        setDataModel(dataModel)
        (dataModel as? CoverDataModel)?.let { bindToView(it) }
    }

    // Stops any running spring and enlarges the cover by the pulled amount
    override fun handlePull(pullDelta: Float) {
        // Cancelling first stops a running spring from overwriting the scale the pull sets. For
        // example, a scale of 1.0 followed by deltas of 0.05 and 0.03 gives 1.08 on both axes, and
        // no bound is applied.
        scaleX.cancel()
        scaleY.cancel()
        coverImageView?.let {
            it.scaleX += pullDelta
            it.scaleY += pullDelta
        }
    }

    /**
     * Both springs start from whatever scale the pull left and settle at 1.
     */
    override fun onRelease() {
        scaleX.start()
        scaleY.start()
    }

    /**
     * Only failure acts: hiding the view also hides the error drawable, while the title and
     * description stay visible.
     */
    private class CoverLoadCallback(private val coverView: ImageView) : ImageLoadCallback {
        override fun onLoadFailed() {
            coverView.visible(false)
        }

        override fun onResourceReady(drawable: Drawable?) {}
    }

    /**
     * Besides the base fields, this model carries insets, style and four optional strings, and all
     * of them take part in the data-class equality.
     */
    data class CoverDataModel(
            override val uuid: String,
            override var parent: String?,
            override val tooltip: ViewTooltip?,
            override var insets: ViewInsets?,
            override var style: ViewStyle?,
            val title: String?,
            val imageUrl: String?,
            val coverUrl: String?,
            val description: String?
    ) : ComponentDataModel(uuid, parent, tooltip) {

        /**
         * The override labels the output DataModel and lists every constructor property, including
         * insets and style.
         */
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, " +
                "title=$title, imageUrl=$imageUrl, coverUrl=$coverUrl, description=$description)"
    }
}
