/*
 * Fixed set of display sizes, each with a lowercase string value. It is parcelled by constant
 * name, not by value.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

enum class DisplaySize(val value: String) : Parcelable {
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisplaySize> {
            // valueOf throws for a name that matches no constant, and !! throws if the string read
            // is null.
            override fun createFromParcel(parcel: Parcel) = DisplaySize.valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DisplaySize>(size)
        }
    }
}
