/*
 * Holds an order's status with an optional message, description, delivery time, timestamp and time
 * estimate, and carries them through an Android Parcel. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so a change on either side needs the same change on
 * the other.
 */
package app.order.domain

import android.os.Parcel
import android.os.Parcelable
import app.cart3.TimeEstimation
import java.util.Date

data class OrderStateInfo(
    val status: OrderStatus,
    val message: String?,
    val description: String?,
    val deliveryTime: Int = 0,
    val time: Date? = null,
    val timeEstimation: TimeEstimation? = null
) : Parcelable {

    /**
     * Leaves deliveryTime at 0 and time and timeEstimation null.
     */
    constructor(status: OrderStatus) : this(status, null, null)

    /**
     * If the parcel yields a null status, the non-null assertion throws.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<OrderStatus>(
            OrderStateInfo::class.java.classLoader
        )!!,
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readSerializable() as Date?,
        if (source.readInt() == 0) null else TimeEstimation.CREATOR.createFromParcel(
            source
        )
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(status, flags)
        writeString(message)
        writeString(description)
        writeInt(deliveryTime)
        writeSerializable(time)
        // A 0 or 1 marker goes before the estimate so the reader knows whether estimate data
        // follows.
        if (timeEstimation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            timeEstimation.writeToParcel(dest, flags)
        }
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStateInfo> = object : Parcelable.Creator<OrderStateInfo> {
            override fun createFromParcel(source: Parcel): OrderStateInfo =
                OrderStateInfo(source)

            override fun newArray(size: Int): Array<OrderStateInfo?> =
                arrayOfNulls(size)
        }
    }
}
