/*
 * Holds a plurals resource id together with the quantity that selects the plural form, and carries
 * both across a Parcel as two ints. writeToParcel writes the id and then the quantity, and Creator
 * reads them back in that same order.
 */
package domain.combo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.PluralsRes

data class ViewTextPluralsResource(@PluralsRes val pluralsRes: Int, val quantity: Int) :
    ViewText() {
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ViewTextPluralsResource> {
        override fun createFromParcel(parcel: Parcel): ViewTextPluralsResource {
            // The reads must follow the write order; swapping them would put the quantity into
            // pluralsRes.
            return ViewTextPluralsResource(
                pluralsRes = parcel.readInt(),
                quantity = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ViewTextPluralsResource?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pluralsRes)
        dest.writeInt(quantity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewTextPluralsResource> = Creator()
    }
}
