/*
 * Carries an order's id, contact, texts and timing between Android components as a Parcelable with
 * value equality. writeToParcel and ViewOrderCreator must write and read the fields in the same
 * order. equals and hashCode cover the same six properties, so equal orders hash alike.
 */
package app.order.accepted

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView

open class ViewOrder (
    open val orderId: Long,
    open val contactModel: ContactView.ContactModel,
    open val title: String?,
    open val subtitle: String?,
    open val deliveryTime: Int,
    open val time: String

): Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check means a subclass instance never equals
        // a plain ViewOrder, even when their fields match.
        if (javaClass != other?.javaClass) return false

        other as ViewOrder

        if (orderId != other.orderId) return false
        if (contactModel != other.contactModel) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (deliveryTime != other.deliveryTime) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + contactModel.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + deliveryTime.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orderId)
        // contactModel is written inline with no null marker or class name, so it must be
        // non-null. It is read back through ContactModel.CREATOR at the same position.
        contactModel.writeToParcel(out, flags)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeInt(deliveryTime)
        out.writeString(time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewOrder> = ViewOrderCreator()
    }

    class ViewOrderCreator : Parcelable.Creator<ViewOrder> {
        override fun createFromParcel(parcel: Parcel): ViewOrder {
            // Always builds a plain ViewOrder. time was written from a non-null String, so the !!
            // fails only if the read order drifts from the write order.
            return ViewOrder(
                orderId = parcel.readLong(),
                contactModel = ContactView.ContactModel.CREATOR.createFromParcel(parcel),
                title = parcel.readString(),
                subtitle = parcel.readString(),
                deliveryTime = parcel.readInt(),
                time = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ViewOrder?> {
            return arrayOfNulls(size)
        }
    }

}
