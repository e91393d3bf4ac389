/*
 * Carries a bag count and amount and writes them to an Android Parcel, and CREATOR rebuilds the
 * object by reading them back through the private constructor.
 */
package domain.order

import android.os.Parcel
import android.os.Parcelable

data class DomainBags(val count: Int = 0, val amount: Double = 0.0) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainBags> = object : Parcelable.Creator<DomainBags> {
            override fun createFromParcel(parcel: Parcel): DomainBags = DomainBags(parcel)
            override fun newArray(size: Int): Array<DomainBags?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads an int and then a double, which must match the order in writeToParcel; swapping either
     * side would scramble both values.
     */
    private constructor(
        parcel: Parcel
    ) : this(
        parcel.readInt(),
        parcel.readDouble(),
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(count)
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int = 0
}
