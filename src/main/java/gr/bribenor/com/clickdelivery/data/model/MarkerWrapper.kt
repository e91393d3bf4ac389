/*
 * Wraps a map Marker, which may be null, in a data class.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.android.gms.maps.model.Marker

data class MarkerWrapper(val marker: Marker?)
