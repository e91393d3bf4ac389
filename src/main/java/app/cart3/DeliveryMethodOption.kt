/*
 * Models one delivery choice and flattens it to an Android Parcel and back. writeToParcel and the
 * private Parcel constructor must visit the fields in the same order: key, title, value, enabled,
 * badge, view. CREATOR rebuilds instances for the platform and for DeliveryMethodSlots.
 */
package app.cart3

import badge.Badge
import android.os.Parcel
import android.os.Parcelable

data class DeliveryMethodOption(
    var key: String?,
    var title: String? = null,
    var value: String? = null,
    var enabled: Boolean? = null,
    var badge: Badge? = null,
    var view: String? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { Badge.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(value)
        // enabled is written as a presence flag and then 1 or 0, so false becomes 1,0 and null
        // becomes a single 0. The reader treats any nonzero flag as present.
        enabled.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // The badge's fields follow its 1 flag inline, so Badge.CREATOR must read exactly what
        // Badge.writeToParcel writes, or view is read from the wrong position.
        badge.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(view)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DomainDeliveryMethodOption(key=$key, title=$title, value=$value, enabled=$enabled, badge=$badge, view=$view)"
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMethodOption> {
        override fun createFromParcel(parcel: Parcel): DeliveryMethodOption {
            return DeliveryMethodOption(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryMethodOption?> {
            return arrayOfNulls(size)
        }
    }
}
