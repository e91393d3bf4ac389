/*
 * Carries a browser's user agent and accept header through Android parcels as two nullable
 * strings, written and read back in the same order.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class BrowserInfo(var userAgent: String? = null, var acceptHeader: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userAgent)
        out.writeString(acceptHeader)
    }

    class BrowserInfoCreator : Parcelable.Creator<BrowserInfo> {
        override fun createFromParcel(parcel: Parcel): BrowserInfo {
            // Arguments evaluate left to right, so the first string read becomes userAgent,
            // matching writeToParcel.
            return BrowserInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BrowserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField 
        val CREATOR = BrowserInfoCreator()
    }
}
