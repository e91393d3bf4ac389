/*
 * Carries a delivery method's selected transport option, its slot groups and two titles, builds a
 * display label for a selection, and converts itself to and from a Parcel. writeToParcel puts a
 * 0/1 presence int before each nullable nested field and writes the slot list's size before its
 * items. DeliveryMethodCreator reads back in that same order and hands nested objects to their own
 * CREATORs.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class DeliveryMethod(
        var selected: SelectedTransportMethod? = null,
        var deliveryMethodSlots: List<DeliveryMethodSlots>? = null,
        var headerTitle: String? = null,
        var slotsTitle: String? = null
) : Parcelable {

    /**
     * Returns null in three cases: there are no slots, no slot offers an option whose value equals
     * the selection's value, or the selection has no title.
     */
    fun selectedTransportMethodDescription(selectedMethod: SelectedTransportMethod?): String? {
        deliveryMethodSlots ?: return null
        val selectedValue = selectedMethod?.option?.value
        // The first matching slot is used, and a slot whose options are null never matches.
        val slotDesc = deliveryMethodSlots?.find { it.options?.any { opt -> opt.value == selectedValue } == true }
        if (slotDesc == null) {
            return null
        }
        val methodTitle = selectedMethod?.option?.title
        if (methodTitle != null) {
            // For example, slot title Morning with option title Courier gives "Morning • Courier".
            return "${slotDesc.title} • $methodTitle"
        }
        return null
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selected!!.writeToParcel(parcel, flags)
        }
        if (deliveryMethodSlots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size lets the reader know how many slot records follow before the two title
            // strings.
            parcel.writeInt(deliveryMethodSlots!!.size)
            for (slot in deliveryMethodSlots!!) {
                slot.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(headerTitle)
        parcel.writeString(slotsTitle)
    }

    class DeliveryMethodCreator : Parcelable.Creator<DeliveryMethod> {
        override fun createFromParcel(parcel: Parcel): DeliveryMethod {
            // The presence flag is read first, and a 0 means nothing else was written for this
            // field.
            val selected = if (parcel.readInt() == 0) null else SelectedTransportMethod.CREATOR.createFromParcel(parcel)
            var slots: ArrayList<DeliveryMethodSlots>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                slots = ArrayList(size)
                for (i in 0 until size) {
                    slots.add(DeliveryMethodSlots.CREATOR.createFromParcel(parcel))
                }
            }
            return DeliveryMethod(
                    selected,
                    slots,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryMethod?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryMethod> = DeliveryMethodCreator()
    }
}
