package gr.bribenor.com.clickdelivery.presentation.views.cart.adapter

import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.distanceTo
import java.util.Locale

/**
 * AppUtils.calculateDistance, kept beside the view whose [AddressInfoView.DistanceUnit] it returns:
 * kilometres with one decimal from 1 km up, whole metres below.
 */
fun AppUtils.calculateDistance(from: GeoPoint, to: GeoPoint): Pair<String, AddressInfoView.DistanceUnit> {
    val meters = from.distanceTo(to)
    return when {
        meters.isNaN() -> "" to AddressInfoView.DistanceUnit.EMPTY
        meters >= 1000f -> String.format(Locale.getDefault(), "%.1f", meters / 1000f) to
            AddressInfoView.DistanceUnit.KILOMETERS
        else -> Math.round(meters).toString() to AddressInfoView.DistanceUnit.METERS
    }
}
