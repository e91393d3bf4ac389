/*
 * Writes a transport-method option into an Android Parcel and reads it back, with the creator
 * consuming fields in the exact order writeToParcel emits them. Each nullable Boolean takes two
 * ints when present, e.g. enabled = false becomes 1 then 0, and one int when null. The Badge is
 * written inline and read back through Badge.CREATOR.
 */
package domain.order

import android.os.Parcel
import android.os.Parcelable
import badge.Badge

data class OrderTransportMethod(
    val key: String? = null,
    val value: String? = null,
    val subtitle: String? = null,
    val title: String? = null,
    val visible: Boolean? = null,
    val enabled: Boolean? = null,
    val badge: Badge? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
        out.writeString(subtitle)
        out.writeString(title)
        if (visible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Parcel has no nullable boolean, so true and false are stored as 1 and 0 after the
            // presence flag.
            out.writeInt(if (visible!!) 1 else 0)
        }
        if (enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (enabled!!) 1 else 0)
        }
        if (badge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            badge!!.writeToParcel(out, flags)
        }
    }

    class OrderTransportMethodCreator : Parcelable.Creator<OrderTransportMethod> {
        override fun createFromParcel(parcel: Parcel): OrderTransportMethod = OrderTransportMethod(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OrderTransportMethod?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTransportMethod> = OrderTransportMethodCreator()
    }
}
