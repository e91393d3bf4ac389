/*
 * Parcelable holder for an id, an optional amount and an AmountMode, which default to null, 0.0
 * and SINGLE_AMOUNT. writeToParcel stores id, a 0/1 presence flag, the amount only when present,
 * then csrType. CREATOR reads the fields back in that exact order.
 */
package app.cart4

import android.os.Parcel
import android.os.Parcelable
import app.cart3.AmountMode

open class CsrInfo(

    var id: String? = null,
    var amount: Double? = 0.0,
    var csrType: AmountMode = AmountMode.SINGLE_AMOUNT

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A 0 flag stands for a null amount, and the reader then consumes no double.
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            amount?.let { dest.writeDouble(it) }
        }
        dest.writeParcelable(csrType, flags)
    }

    companion object CREATOR : Parcelable.Creator<CsrInfo> {
        override fun createFromParcel(parcel: Parcel): CsrInfo {
            return CsrInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readParcelable<AmountMode>(CsrInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CsrInfo?> = arrayOfNulls(size)
    }

}
