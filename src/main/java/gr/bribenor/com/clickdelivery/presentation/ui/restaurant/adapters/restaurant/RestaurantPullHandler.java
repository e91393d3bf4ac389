package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant;

// Reacts to pulling and releasing, exposing the resulting scale values and velocity
public interface RestaurantPullHandler {
    /**
     * Receives the vertical offset as a float. This interface enforces no range.
     */
    void handlePull(float translationY);
    void onRelease();
    D1.d_2 getScaleX();
    D1.d_2 getScaleY();
    float getCurrentVelocity();
}
