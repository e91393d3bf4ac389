/*
 * A city's delivery area made Parcelable by hand, so the private constructor must read the fields
 * in the same order writeToParcel writes them.
 */
package address

import android.os.Parcel
import android.os.Parcelable

/** A delivery area of a city. */
data class Area(
    val longitude: Double,
    val latitude: Double,
    val city: String,
    val name: String,
    val slug: String,
    val isServed: Boolean = true,
    val aliases: List<String> = emptyList(),
) : Parcelable {

    /**
     * Reads in write order; a string or alias list read back as null becomes empty, so a restored
     * Area holds no nulls.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt() != 0,
        parcel.createStringArrayList().orEmpty(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        dest.writeString(city)
        dest.writeString(name)
        dest.writeString(slug)
        // isServed goes as 1 or 0, and any nonzero int is read back as true.
        dest.writeInt(if (isServed) 1 else 0)
        dest.writeStringList(aliases)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Area> = object : Parcelable.Creator<Area> {
            override fun createFromParcel(parcel: Parcel): Area = Area(parcel)
            override fun newArray(size: Int): Array<Area?> = arrayOfNulls(size)
        }
    }
}
