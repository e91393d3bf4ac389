/*
 * Carries eight nullable Int values, four for the sides and four for the margins, across an
 * Android Parcel. writeToParcel sends each field in declaration order as a presence flag followed
 * by the value. ViewInsetsCreator reads the fields back in that same order, so both sequences must
 * change together.
 */
package domain.tooltip

import android.os.Parcel
import android.os.Parcelable

data class ViewInsets(
    var topRes: Int?,
    var bottomRes: Int?,
    var leftRes: Int?,
    var rightRes: Int?,
    var topMarginRes: Int? = null,
    var bottomMarginRes: Int? = null,
    var leftMarginRes: Int? = null,
    var rightMarginRes: Int? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewInsets> = ViewInsetsCreator()
    }

    class ViewInsetsCreator : Parcelable.Creator<ViewInsets> {
        /**
         * Kotlin evaluates arguments left to right, so each run block takes one flag-and-value
         * pair in constructor order. A zero flag gives null without reading a value.
         */
        override fun createFromParcel(parcel: Parcel): ViewInsets =
            ViewInsets(
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
            )

        override fun newArray(size: Int): Array<ViewInsets?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit =
        with(out) {
            // For example, topRes = 5 writes 1 then 5, and null writes a lone 0. apply returns its
            // non-null receiver, so the elvis branch runs only when the field is null.
            topRes?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
            bottomRes?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
            leftRes?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
            rightRes?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
            topMarginRes?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
            bottomMarginRes?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
            leftMarginRes?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
            rightMarginRes?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
        }
}
