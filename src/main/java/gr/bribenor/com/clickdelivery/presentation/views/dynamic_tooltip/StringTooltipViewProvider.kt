/*
 * Builds the view for a plain-text tooltip. It casts the tooltip's data to String, inflates the
 * string tooltip layout against the parent without attaching it, and puts the text into its text
 * view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds

class StringTooltipViewProvider : TooltipPositioner() {

    override fun getTooltipView(
        anchorView: View,
        parentView: ViewGroup,
        tooltipData: TooltipData
    ): View {
        // Throws ClassCastException when the tooltip was shown with data that is not a String.
        val data = tooltipData.data as String

        val layoutInflater = LayoutInflater.from(anchorView.context)
        val tooltipView = layoutInflater.inflate(
            LayoutIds.layout_dynamic_tooltip_string,
            parentView,
            false
        )

        tooltipView.findViewById<AppCompatTextView>(
            ViewIds.tooltipTextView
        )!!.text = data

        return tooltipView
    }

}
