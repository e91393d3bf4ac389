/*
 * Describes one option of a Filter. Its value is the string matched against the filter's selected
 * values, and its name is for display, with two optional images. It is parcelled field by field in
 * a fixed order, so Filter can write it inline.
 */
package filter

import android.os.Parcel
import android.os.Parcelable

data class FilterValue(
    val value: String,
    val image: String? = null,
    val largeImage: String? = null,
    val name: String
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must match the read order in createFromParcel: value, image, largeImage, name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(image)
        out.writeString(largeImage)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterValue> = FilterValueCreator()
    }

    class FilterValueCreator : Parcelable.Creator<FilterValue>{
        /**
         * A null value or name throws on the !!, while the two images may be null.
         */
        override fun createFromParcel(parcel: Parcel): FilterValue {
            return FilterValue(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FilterValue?> {
            return arrayOfNulls(size)
        }

    }
}
