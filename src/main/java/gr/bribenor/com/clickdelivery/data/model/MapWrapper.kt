/*
 * Wraps a GoogleMap instance as the single field of a data class.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.android.gms.maps.GoogleMap

data class MapWrapper(val map: GoogleMap)
