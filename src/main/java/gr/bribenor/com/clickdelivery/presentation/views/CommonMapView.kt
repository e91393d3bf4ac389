/*
 * Adds no behaviour to BaseMapView; the @JvmOverloads constructor lets it be created from code or
 * XML.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import maps.BaseMapView

class CommonMapView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseMapView(context, attributeSet)
