/*
 * Holds a delivery cost amount, whether it has tiers, and which CostRole covers it, and converts
 * it to and from an Android Parcel. The creator must read the fields in the exact order
 * writeToParcel writes them: a double, then an int flag, then the enum name.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class DeliveryCostInfo(
    var amount: Double,
    var hasTiers: Boolean,
    var coveredBy: CostRole
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeInt(if (hasTiers) 1 else 0)
        // The role is written as its constant name, and CostRole.valueOf on the read side throws
        // if the string matches no constant.
        parcel.writeString(coveredBy.name)
    }

    class DeliveryCostInfoCreator : Parcelable.Creator<DeliveryCostInfo> {
        override fun createFromParcel(parcel: Parcel): DeliveryCostInfo {
            return DeliveryCostInfo(
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    CostRole.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DeliveryCostInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryCostInfo> = DeliveryCostInfoCreator()
    }
}
