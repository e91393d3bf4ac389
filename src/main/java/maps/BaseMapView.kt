package maps

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.MapView

/**
 * The Google map view the app's map screens lay out; they drive its lifecycle (onCreate, onResume
 * ...) and get the map through getMapAsync.
 */
open class BaseMapView(
    context: Context,
    attributeSet: AttributeSet? = null
) : MapView(context, attributeSet)
