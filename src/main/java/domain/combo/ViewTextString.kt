/*
 * Wraps a literal string for display and passes it through a Parcel as one string, which
 * writeToParcel writes and Creator reads back.
 */
package domain.combo

import android.os.Parcel
import android.os.Parcelable

data class ViewTextString(val text: String) : ViewText() {
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ViewTextString> {
        override fun createFromParcel(parcel: Parcel): ViewTextString {
            // The `!!` throws if the parcel holds a null string at this position.
            return ViewTextString(text = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ViewTextString?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewTextString> = Creator()
    }
}
