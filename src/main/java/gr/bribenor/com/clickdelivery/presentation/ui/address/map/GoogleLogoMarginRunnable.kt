/*
 * Shifts the map's logo view with a negative bottom margin equal to the bottom panel's current
 * height. AddressMapFragment posts it after setting the map's bottom padding.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map

import android.view.View
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView
import gr.bribenor.com.clickdelivery.utils.extensions.getGoogleLogoView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

internal class GoogleLogoMarginRunnable(private val mapView: CommonMapView, private val bottomView: View) :
    Runnable {
    override fun run() {
        mapView.getGoogleLogoView()?.setMargins(0, 0, 0, -bottomView.height)
    }
}
