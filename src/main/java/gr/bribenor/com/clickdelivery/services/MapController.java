package gr.bribenor.com.clickdelivery.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
     * Moves the rider marker to newRiderLocation; the map bounds and each interpolated location are
     * reported through the two callbacks.
     */
    void updateRiderLocation(long lastEvent, GeoPoint shopLocation, GeoPoint newRiderLocation, GeoPoint customerLocation, Function1<List<GeoPoint>, Unit> onBoundsUpdated, Function1<GeoPoint, Unit> onLocationInterpolated);
}
