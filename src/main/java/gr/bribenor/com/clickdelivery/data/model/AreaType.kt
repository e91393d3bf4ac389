/*
 * AreaType is a two-value area kind that travels through a Parcel by writing its constant name and
 * restoring it with valueOf.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable

enum class AreaType : Parcelable {
    TYPE_CITY,
    TYPE_AREA;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name rather than the ordinal means reordering constants is harmless, but
        // renaming one breaks parcels written earlier.
        out.writeString(name)
    }

    class AreaTypeCreator : Parcelable.Creator<AreaType> {
        override fun createFromParcel(parcel: Parcel): AreaType {
            // A null string fails at !!, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return AreaType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AreaType?> =arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AreaType> = AreaTypeCreator()
    }
}
