package gr.bribenor.com.clickdelivery.services;

import kotlin.jvm.functions.Function0;

import gr.bribenor.com.clickdelivery.data.model.GeoPoint;

import java.util.List;

public interface MapController {

    void switchMapTo3D();

    void switchMapTo2D();

    void setupMapLogo();

    boolean in3DMode();

    /**
     * The three points and the result list are all GeoPoints; withPadding is passed through to the
     * implementation.
     */
    List<GeoPoint> calculateBounds(GeoPoint mDestinationLatLng, GeoPoint mShopLatLng, GeoPoint mRiderLatLng, List<GeoPoint> result, boolean withPadding);

    void clear();

    boolean isAnimating();

    void debugRiderLocation(GeoPoint latLng);

    /**
     * Moves from prev to curr over duration; the two Function0 arguments are named for the animation's
     * start and stop.
     */
    void updateRiderLocation(long duration, GeoPoint prev, GeoPoint curr, GeoPoint destination, Function0 onAnimationStart, Function0 onAnimationStop);
}
