/*
 * Pairs a string resource id with string arguments, which default to an empty list, and parcels
 * them as an int followed by a string list. Creator reads the same two values in the same order to
 * rebuild the object.
 */
package domain.combo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class ViewTextStringResource(
    @StringRes val textRes: Int,
    val arguments: List<String> = emptyList()
) : ViewText() {
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ViewTextStringResource> {
        override fun createFromParcel(parcel: Parcel): ViewTextStringResource {
            return ViewTextStringResource(
                textRes = parcel.readInt(),
                arguments = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ViewTextStringResource?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(textRes)
        dest.writeStringList(arguments)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewTextStringResource> = Creator()
    }
}
