/*
 * Drives a product list header and makes its image react to pull gestures. While the user pulls,
 * handlePull cancels both spring animations and adds the offset straight to the image's scale.
 * onRelease then starts both springs, which bring the scale back to 1. For example, two pulls of
 * 0.05 take the scale from 1 to 1.1, and release springs it back to 1. The scaleY spring records
 * its velocity in currentVelocity for the pull handler's users. The other methods only pass
 * callbacks, the sensor flag and data models to the header view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.graphics.Bitmap
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantPullHandler
import gr.bribenor.com.clickdelivery.presentation.views.parallax.ParallaxView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderView.DataModel

class ProductDetailsListHeaderHolder constructor(itemView: View) :
    BaseStyledViewHolder(itemView), RestaurantPullHandler {

    private val productDetailsListHeaderView: ProductDetailsListHeaderView? =
        itemView.findViewById(ViewIds.productDetailsListHeaderView)

    /**
     * Searched inside the header view rather than itemView; it is null whenever the header view is
     * null.
     */
    private val productImageParallaxView: ParallaxView? =
        productDetailsListHeaderView?.findViewById(ViewIds.productImageView)

    override fun handlePull(offset: Float) {
        // Cancelling first stops a spring that is still running from overwriting the scale set by
        // hand below.
        scaleX.cancel()
        scaleY.cancel()

        productImageParallaxView?.let {
            // The offset is added, not multiplied, so repeated pulls add up linearly until
            // release.
            it.scaleX += offset
            it.scaleY += offset
        }
    }

    /**
     * Written only by the scaleY update listener, so it reflects the vertical spring's velocity
     * during the return animation.
     */
    override var currentVelocity: Float = 0f

    /**
     * Damping ratio 1 makes the spring critically damped, so it settles at final position 1, the
     * unscaled size, without overshooting; stiffness 200 sets how fast it gets there.
     */
    override val scaleX: SpringAnimation = SpringAnimation(productImageParallaxView, DynamicAnimation.SCALE_X)
        .setSpring(SpringForce().setDampingRatio(1f).setFinalPosition(1f).setStiffness(200f))

    /**
     * Same spring settings as scaleX, so both axes return together; only this one reports
     * velocity.
     */
    override val scaleY: SpringAnimation =
        SpringAnimation(productImageParallaxView, DynamicAnimation.SCALE_Y)
            .setSpring(SpringForce().setDampingRatio(1f).setFinalPosition(1f).setStiffness(200f))
            .addUpdateListener { _, _, velocity -> currentVelocity = velocity }

    /**
     * Starting from whatever scale the pulls left, both springs animate back toward 1.
     */
    override fun onRelease() {
        scaleX.start()
        scaleY.start()
    }

    fun setOnBitmapLoaded(callback: ((Bitmap?) -> Unit)?) {
        productDetailsListHeaderView?.onBitmapLoaded = callback
    }

    fun setOnImageClicked(callback: ((String, View) -> Unit)?) {
        productDetailsListHeaderView?.setOnImageClicked(callback)
    }

    fun setOnMoreClicked(callback: ((View) -> Unit)?) {
        productDetailsListHeaderView?.onMoreClicked = callback
    }

    fun shouldRegisterParallaxSensor(should: Boolean) {
        productDetailsListHeaderView?.shouldRegisterParallaxSensor(should)
    }

    fun bind(dataModel: ProductDetailsListHeaderView.DataModel) {
        productDetailsListHeaderView?.setDataModel(dataModel)
    }

    /**
     * The callbacks argument is ignored; click callbacks are set through the setters above.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        productDetailsListHeaderView?.setDataModel(dataModel)
    }
}
