/*
 * Holds the gravity, pixel offsets, margin, full-screen flag and duration for placing a tooltip,
 * and writes them to a Parcel so that Creator can rebuild them in the same field order.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.common

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity

data class TooltipPositionOptions(

    /**
     * Vertical gravity, defaults to [Gravity.BOTTOM].
     */
    val verticalGravity: Int = Gravity.BOTTOM,

    /**
     * Horizontal gravity.
     */
    val horizontalGravity: Int = 0,

    val verticalOffsetInPixels: Int = 0,
    val horizontalOffsetInPixels: Int = 0,
    val horizontalMarginInPixels: Int = 0,

    val applyHorizontalOffsetWhenCentered: Boolean = false,

    val isFullScreen: Boolean = false,

    /**
     * Duration in milliseconds.
     */
    val durationInMillis: Long = 0L,

    ) : Parcelable {

    /**
     * createFromParcel reads the fields back in exactly this order, so adding or reordering a
     * field means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(verticalGravity)
            writeInt(horizontalGravity)
            writeInt(verticalOffsetInPixels)
            writeInt(horizontalOffsetInPixels)
            writeInt(horizontalMarginInPixels)
            // Booleans are written as ints, 1 or 0, and the reader treats any nonzero value as
            // true.
            writeInt(if (applyHorizontalOffsetWhenCentered) 1 else 0)
            writeInt(if (isFullScreen) 1 else 0)
            writeLong(durationInMillis)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<TooltipPositionOptions> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            return@with TooltipPositionOptions(
                verticalGravity = readInt(),
                horizontalGravity = readInt(),
                verticalOffsetInPixels = readInt(),
                horizontalOffsetInPixels = readInt(),
                horizontalMarginInPixels = readInt(),
                applyHorizontalOffsetWhenCentered = readInt() != 0,
                isFullScreen = readInt() != 0,
                durationInMillis = readLong(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TooltipPositionOptions>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TooltipPositionOptions> = Creator()
    }
}
