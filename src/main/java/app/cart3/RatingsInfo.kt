/*
 * Holds a rating view type, average and count, defaulting to STANDARD, 0.0 and 0, and parcels them
 * in that order as the enum name, a double and an int.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class RatingsInfo(
    val view: RatingType = RatingType.STANDARD,
    val average: Double = 0.0,
    val total: Int = 0
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Sent by name: on read, valueOf throws IllegalArgumentException for a name that no
        // RatingType constant has, and !! throws on null.
        out.writeString(this.view.name)
        out.writeDouble(this.average)
        out.writeInt(this.total)
    }

    companion object CREATOR : Parcelable.Creator<RatingsInfo?> {
        override fun createFromParcel(`in`: Parcel): RatingsInfo? {
            return RatingsInfo(
                view = RatingType.valueOf(`in`.readString()!!),
                average = `in`.readDouble(),
                total = `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<RatingsInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "DomainRatingsInfo(view=$view, average=$average, total=$total)"
    }
}
