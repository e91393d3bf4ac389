/*
 * Holds a discount's id, texts and type, along with an optional voucher mode and an optional
 * minimum order value, and moves it through an Android Parcel. Each nullable field gets a 0/1
 * presence int written before its value. The creator mirrors the write order field by field.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class DiscountModel(
        val id: Long,
        val title: String,
        val description: String,
        val type: String,
        val mode: Voucher.VoucherMode?,
        val minimumOrderValue: Double?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(type)
        if (mode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The mode writes itself, so its CREATOR must read exactly what it writes, or the flag
            // and double after it are misread.
            mode.writeToParcel(parcel, flags)
        }
        if (minimumOrderValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minimumOrderValue)
        }
    }

    class DiscountModelCreator : Parcelable.Creator<DiscountModel> {
        override fun createFromParcel(parcel: Parcel): DiscountModel {
            return DiscountModel(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Voucher.VoucherMode.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DiscountModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountModel> = DiscountModelCreator()
    }
}
