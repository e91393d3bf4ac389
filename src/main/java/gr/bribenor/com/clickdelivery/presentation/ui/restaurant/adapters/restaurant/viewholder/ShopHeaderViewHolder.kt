/*
 * Binds the shop profile header row and makes its cover image stretch when the list is pulled. A
 * full bind passes the model to ShopProfileHeaderView. A DELIVERY_METHOD_OR_RUBIES_DIVIDER_CHANGE
 * payload refreshes only the delivery-method views and the bottom divider. handlePull cancels both
 * springs and grows the cover's scale directly, and onRelease starts springs that ease it back to
 * 1.0. start and stop forward lifecycle calls to the header view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.LifecycleComponent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantPullHandler

class ShopHeaderViewHolder(itemView: View) : BaseStyledViewHolder(itemView),
    RestaurantPullHandler,
    LifecycleComponent {
    private val shopProfileHeaderView: ShopProfileHeaderView? = itemView.findViewById(ViewIds.view_header)
    private val cover: ImageView? = itemView.findViewById(ViewIds.cover)
    /**
     * Written by the Y-scale spring's update listener, so it follows the velocity of the
     * scale-back animation.
     */
    override var currentVelocity: Float = 0f

    /**
     * Both springs target a final scale of 1.0, with no bounce and low stiffness, so the cover
     * settles back slowly.
     */
    override val scaleX: SpringAnimation =
        SpringAnimation(
            cover,
            DynamicAnimation.SCALE_X
        ).setSpring(
            SpringForce().setFinalPosition(1.0f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW)
        )

    override val scaleY: SpringAnimation =
        SpringAnimation(
            cover,
            DynamicAnimation.SCALE_Y
        ).setSpring(
            SpringForce().setFinalPosition(1.0f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW)
        ).addUpdateListener { _, _, velocity -> currentVelocity = velocity }

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.Callbacks?) {
        if (dataModel is ShopProfileHeaderView.DataModel) {
            shopProfileHeaderView?.setDataModel(dataModel, callbacks)
        }
    }

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.Callbacks?, payloads: List<Any>) {
        // Only the first payload is checked. An empty list, or a payload of another type, becomes
        // NONE and leads to a full bind. For example, a payload list of
        // [DELIVERY_METHOD_OR_RUBIES_DIVIDER_CHANGE] with a header DataModel updates just those
        // two sections.
        val payload = (payloads.firstOrNull() as? ShopHeaderPayload) ?: ShopHeaderPayload.NONE
        when {
            dataModel is ShopProfileHeaderView.DataModel -> when (payload) {
                ShopHeaderPayload.DELIVERY_METHOD_OR_RUBIES_DIVIDER_CHANGE -> {
                    shopProfileHeaderView?.setupDeliveryMethodsViews(dataModel)
                    shopProfileHeaderView?.setupBottomDivider(dataModel)
                }
                else -> bind(dataModel, callbacks)
            }
            else -> bind(dataModel, callbacks)
        }
    }

    enum class ShopHeaderViewType { VIEW_RATINGS, VIEW_SEARCH, VIEW_INFORMATION, VIEW_DELIVERY_METHOD }
    enum class ShopHeaderPayload { NONE, DELIVERY_METHOD_OR_RUBIES_DIVIDER_CHANGE }

    override fun handlePull(f: Float) {
        // The springs are cancelled first so a running scale-back does not overwrite the manual
        // scale. Each pull adds to the current scale, so five calls with f = 0.02 take it from 1.0
        // to 1.1.
        scaleX.cancel()
        scaleY.cancel()
        cover?.apply {
            this.scaleX += f
            this.scaleY += f
        }
    }

    override fun onRelease() {
        // Each spring starts from the cover's current, stretched scale.
        scaleX.start()
        scaleY.start()
    }

    override fun start() {
        shopProfileHeaderView?.start()
    }

    override fun stop() {
        shopProfileHeaderView?.stop()
    }
}
