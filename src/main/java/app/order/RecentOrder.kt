/*
 * Holds one order's id, status, shop and creation date, and copies them through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the private constructor, reached through
 * CREATOR, reads them back in that same order. The shop is written inline after a presence flag
 * and read back with Shop.CREATOR.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import app.order.domain.OrderStatus
import java.util.Date

data class RecentOrder(val orderId: Long = 0, val status: OrderStatus? = null, val shop: Shop? = null, val created: Date? = null) : Parcelable {
    /**
     * Reads orderId, status, the shop flag with the shop when the flag is 1, then created; this
     * must match writeToParcel field by field.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readParcelable(RecentOrder::class.java.classLoader),
            if (parcel.readInt() == 0) null else Shop.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Date?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        parcel.writeParcelable(status, flags)
        // A leading 0/1 marks whether the shop follows
        if (shop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shop.writeToParcel(parcel, flags)
        }
        // A null date is passed to writeSerializable as is, and the cast to Date? on the read side
        // accepts the null that comes back.
        parcel.writeSerializable(created)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when status equals Accepted, so a null status gives false.
     */
    val isAccepted: Boolean
        get() = status == OrderStatus.Accepted

    override fun toString(): String {
        return "DomainUserRecentOrder(orderId=$orderId, status=$status, shop=$shop, created=$created)"
    }

    companion object CREATOR : Parcelable.Creator<RecentOrder> {
        override fun createFromParcel(parcel: Parcel): RecentOrder {
            return RecentOrder(parcel)
        }

        override fun newArray(size: Int): Array<RecentOrder?> {
            return arrayOfNulls(size)
        }
    }
}
