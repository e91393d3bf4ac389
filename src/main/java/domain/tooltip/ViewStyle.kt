/*
 * Describes a view's background colour, given as an optional hex string or an optional Int, plus
 * five boolean layout flags, and moves it through a Parcel. Booleans travel as 1 or 0 and the
 * colour Int carries a presence flag, while the string relies on the Parcel's own null handling.
 */
package domain.tooltip

import android.os.Parcel
import android.os.Parcelable

data class ViewStyle(
    val backgroundColorHex: String? = null,
    val backgroundColorRes: Int? = null,
    val topRoundedCorners: Boolean = false,
    val bottomRoundedCorners: Boolean = false,
    val roundedCornersContainer: Boolean = false,
    val shouldCenter: Boolean = false,
    val hasTopDivider: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewStyle> = ViewStyleCreator()
    }

    class ViewStyleCreator : Parcelable.Creator<ViewStyle> {
        /**
         * Order must mirror writeToParcel: a string, a flagged colour int, then five booleans.
         */
        override fun createFromParcel(parcel: Parcel): ViewStyle =
            ViewStyle(
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<ViewStyle?> =
            arrayOfNulls(size)
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit =
        with(out) {
            writeString(backgroundColorHex)
            // A null colour writes only 0, while a value such as 7 writes 1 then 7, which the
            // reader's flag check separates.
            backgroundColorRes?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
            // The reader decodes each boolean as readInt() != 0, so any non-zero int becomes true.
            writeInt(if (topRoundedCorners) 1 else 0)
            writeInt(if (bottomRoundedCorners) 1 else 0)
            writeInt(if (roundedCornersContainer) 1 else 0)
            writeInt(if (shouldCenter) 1 else 0)
            writeInt(if (hasTopDivider) 1 else 0)
        }
}
