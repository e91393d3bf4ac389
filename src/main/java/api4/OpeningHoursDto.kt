/*
 * One timetable day made Parcelable by hand; the reader in CREATOR must follow writeToParcel's
 * order of day, times, then badges.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One day of a shop's timetable as the API sends it: the day, its opening times and any badges.
 */
data class OpeningHoursDto(
    @SerializedName("day") val day: String? = null,
    @SerializedName("times") val times: String? = null,
    @SerializedName("badges") val badges: List<ApiBadge>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(times)
        // An int flag comes before the list so the reader can tell a null badges list from an
        // empty one: 0 means null, 1 means a typed list follows.
        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeTypedList(badges)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningHoursDto> = object : Parcelable.Creator<OpeningHoursDto> {
            // Reads day and times as written, then the flag; createTypedArrayList rebuilds each
            // badge through ApiBadge.CREATOR.
            override fun createFromParcel(parcel: Parcel) = OpeningHoursDto(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.createTypedArrayList(ApiBadge.CREATOR)
            )

            override fun newArray(size: Int): Array<OpeningHoursDto?> = arrayOfNulls(size)
        }
    }
}
