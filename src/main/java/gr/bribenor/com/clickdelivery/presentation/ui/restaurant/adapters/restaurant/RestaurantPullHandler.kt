package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import androidx.dynamicanimation.animation.SpringAnimation

// Reacts to pulling and releasing, exposing the resulting scale values and velocity
interface RestaurantPullHandler {
    /**
     * Receives the vertical offset as a float. This interface enforces no range.
     */
    fun handlePull(translationY: Float)
    fun onRelease()
    val scaleX: SpringAnimation
    val scaleY: SpringAnimation
    val currentVelocity: Float
}
