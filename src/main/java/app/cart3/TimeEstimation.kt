/*
 * Describes a time estimate tagged by an AppIds enum constant, with optional text, minute bounds,
 * minutes and time strings, and copies it through a Parcel. Nullable ints get a 0/1 presence flag
 * before the value, and strings rely on writeString's null support. The companion CREATOR
 * delegates to a nested creator.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class TimeEstimation(
    val type: AppIds,
    val text:String? = null,
    val upperBoundMinutes: Int? = null,
    val lowerBoundMinutes: Int? = null,
    val fromΗhmmΤime:String? = null,
    val toΗhmmΤime:String? = null,
    val minutes: Int? = null,
    val hhmmΤime:String? = null
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The enum is stored by its constant name, and createFromParcel rebuilds it with
            // valueOf, which throws on an unknown name.
            writeString(type.name)
            writeString(text)
            // For upperBoundMinutes 45 this writes 1 then 45, and for null it writes just 0.
            if (upperBoundMinutes == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(upperBoundMinutes)
            }
            if (lowerBoundMinutes == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(lowerBoundMinutes)
            }
            writeString(fromΗhmmΤime)
            writeString(toΗhmmΤime)
            if (minutes == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(minutes)
            }
            writeString(hhmmΤime)

        }
    }

    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<TimeEstimation> {
        class TimeEstimationCreator : Parcelable.Creator<TimeEstimation> {
            /**
             * Reads follow the write order, and the non-null assertion on the type string throws
             * if null is read.
             */
            override fun createFromParcel(parcel: Parcel) = TimeEstimation(
                AppIds.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<TimeEstimation>(size)
        }

        override fun createFromParcel(parcel: Parcel): TimeEstimation {
            return TimeEstimationCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<TimeEstimation?> {
            return TimeEstimationCreator().newArray(size)
        }
    }
}
