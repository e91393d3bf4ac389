/*
 * Bundles a ViewTooltip with its position options so both can travel in a Parcel, writing each
 * part through its own Parcelable code.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.common

import android.os.Parcel
import android.os.Parcelable
import domain.tooltip.ViewTooltip

data class TooltipInfo(
    val tooltip: ViewTooltip,
    val tooltipPositionOptions: TooltipPositionOptions
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        tooltip.writeToParcel(parcel, flags)
        tooltipPositionOptions.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TooltipInfo> {
        /**
         * Reads the tooltip first and the options second, matching the write order in
         * writeToParcel; any other order would misread the parcel.
         */
        override fun createFromParcel(parcel: Parcel): TooltipInfo = TooltipInfo(
            tooltip = ViewTooltip.CREATOR.createFromParcel(parcel),
            tooltipPositionOptions = TooltipPositionOptions.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<TooltipInfo?> = arrayOfNulls(size)
    }
}
