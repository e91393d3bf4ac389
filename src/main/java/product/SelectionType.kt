/*
 * Parcelable enum for how a tier's options are picked; TierSelection.isOptional treats CHECKBOX as
 * optional.
 */
package product

import android.os.Parcel
import android.os.Parcelable

enum class SelectionType : Parcelable {
    RADIO,
    CHECKBOX;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class SelectionTypeCreator : Parcelable.Creator<SelectionType> {
        override fun createFromParcel(parcel: Parcel): SelectionType {
            // Throws if the parcel holds a null string (!!) or a name that matches no constant
            // (valueOf).
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SelectionType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionType> = SelectionTypeCreator()
    }
}
