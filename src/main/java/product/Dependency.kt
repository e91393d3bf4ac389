/*
 * Lets a code, price and enabled flag cross Android Parcels; writeToParcel and DependencyCreator
 * must keep the same field order.
 */
package product

import android.os.Parcel
import android.os.Parcelable

data class Dependency(
    val code: String = "",
    val price: Double = 0.0,
    val isEnabled: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dependency> = DependencyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeDouble(price)
        // The Boolean goes out as an int: 1 for true, 0 for false.
        out.writeInt(if (isEnabled) 1 else 0)
    }


    class DependencyCreator : Parcelable.Creator<Dependency> {

        override fun createFromParcel(inParcel: Parcel): Dependency {
            // Reads back in write order: string, double, int; any nonzero int means enabled, and a
            // null code string fails the !! check.
            return Dependency(inParcel.readString()!!, inParcel.readDouble(), inParcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Dependency?> {
            return arrayOfNulls(size)
        }
    }

}
