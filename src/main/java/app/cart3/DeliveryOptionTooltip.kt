/*
 * Tooltip label with an id and a title, parcelled as two strings.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class DeliveryOptionTooltip(
    var id: String?,
    var title: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * id must be written before title because the private constructor reads them back in that
     * order. Null strings round-trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DomainDeliveryOptionTooltip(id=$id, title=$title)"
    }

    /**
     * CREATOR is what Parcel readers call to rebuild an instance.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryOptionTooltip> {
        override fun createFromParcel(parcel: Parcel): DeliveryOptionTooltip {
            return DeliveryOptionTooltip(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryOptionTooltip?> {
            return arrayOfNulls(size)
        }
    }
}
