/*
 * Holds a titled list of delivery options and writes it to a Parcel, with each option's own parcel
 * format nested inside. The private constructor mirrors writeToParcel: it reads the title, a
 * presence flag and a count, then that many options through DeliveryMethodOption.CREATOR.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class DeliveryMethodSlots(
    val title: String?,
    val options: List<DeliveryMethodOption>?
) : Parcelable {
    // The options list is preceded by a presence flag, then its size
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        options = parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            val list = ArrayList<DeliveryMethodOption>(size)
            for (i in 0 until size) {
                list.add(DeliveryMethodOption.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A null list writes one 0, while an empty list writes 1,0, so the two stay distinct after
        // a round trip. Two options write 1, then 2, then both option records back to back.
        options.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (option in it) {
                    option.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DomainDeliveryMethodSlots(title=$title, options=$options)"
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMethodSlots> {
        override fun createFromParcel(parcel: Parcel): DeliveryMethodSlots {
            return DeliveryMethodSlots(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryMethodSlots?> {
            return arrayOfNulls(size)
        }
    }
}
