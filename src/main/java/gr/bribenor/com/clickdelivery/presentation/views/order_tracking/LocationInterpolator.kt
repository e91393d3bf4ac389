/*
 * Maps a fraction to a point between two locations; the nested class blends latitude and longitude
 * separately.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import gr.bribenor.com.clickdelivery.data.model.GeoPoint

interface LocationInterpolator {
    fun interpolate(fraction: Float, locationA: GeoPoint, locationB: GeoPoint): GeoPoint

    class LinearLocationInterpolator : LocationInterpolator {
        /**
         * Fraction 0.5 between latitudes 10 and 20 gives 15; nothing clamps the fraction, so
         * values outside 0..1 extrapolate.
         */
        override fun interpolate(fraction: Float, locationA: GeoPoint, locationB: GeoPoint): GeoPoint =
            GeoPoint(
                (locationB.latitude - locationA.latitude) * fraction + locationA.latitude,
                (locationB.longitude - locationA.longitude) * fraction + locationA.longitude
            )
    }
}
