/*
 * Gives every subclass a spring animation of its item view's vertical translation that settles at
 * 0. The damping ratio is 0.75, which is below 1, so the view overshoots slightly before it comes
 * to rest; the stiffness is 200.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SpringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // Spring-driven vertical translation of the item view
    val translationY: SpringAnimation = SpringAnimation(itemView, DynamicAnimation.TRANSLATION_Y)
        .setSpring(SpringForce().setFinalPosition(0F).setDampingRatio(0.75F).setStiffness(200F))
}
