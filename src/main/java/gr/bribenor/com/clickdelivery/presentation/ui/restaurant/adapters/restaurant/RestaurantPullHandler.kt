package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant;

import androidx.dynamicanimation.animation.SpringAnimation;

// Reacts to pulling and releasing, exposing the resulting scale values and velocity
public interface RestaurantPullHandler {
    /**
     * Receives the vertical offset as a float. This interface enforces no range.
     */
    void handlePull(float translationY);
    void onRelease();
    SpringAnimation getScaleX();
    SpringAnimation getScaleY();
    float getCurrentVelocity();
}
