/*
 * A two-valued mode that goes into a Parcel as its constant name and is read back through valueOf.
 * Reader and writer must therefore agree on the constant names.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

enum class AmountMode : Parcelable {
    SINGLE_AMOUNT,
    MULTIPLE_AMOUNTS;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class AmountModeCreator : Parcelable.Creator<AmountMode> {
        override fun createFromParcel(parcel: Parcel): AmountMode {
            // Throws if the parcel holds null here, or a string that names no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AmountMode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmountMode> = AmountModeCreator()
    }
}
