/*
 * Holds an accepted order's display data plus its cart, tracking flag and deep-link flag, and lets
 * it travel through a Parcel. writeToParcel writes the fields in a fixed order, and
 * ViewOrderAcceptedCreator reads them back in that same order, so a change to either side must be
 * mirrored in the other.
 */
package app.order.accepted

import android.os.Parcel
import android.os.Parcelable
import app.cart4.Cart
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView

data class ViewOrderAccepted(
    override val orderId: Long,
    override val contactModel: ContactView.ContactModel,
    override val title: String?,
    override val subtitle: String?,
    override val deliveryTime: Int,
    override val time: String,
    val cartMapModel: Cart?,
    val hasOrderTracking: Boolean,
    val fromDeepLink: Boolean,
) : ViewOrder(orderId, contactModel, title, subtitle, deliveryTime, time) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orderId)
        contactModel.writeToParcel(out, flags)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeInt(deliveryTime)
        out.writeString(time)
        out.writeParcelable(cartMapModel, flags)
        // Booleans go out as 1 or 0 and come back true for any nonzero int.
        out.writeInt(if (hasOrderTracking) 1 else 0)
        out.writeInt(if (fromDeepLink) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ViewOrderAccepted> = ViewOrderAcceptedCreator()
    }

    @Suppress("deprecation")
    class ViewOrderAcceptedCreator : Parcelable.Creator<ViewOrderAccepted> {
        /**
         * Read order must match writeToParcel exactly. The non-null time makes the !! hold for
         * parcels written here, and the nullable cart is restored with this class's loader.
         */
        override fun createFromParcel(parcel: Parcel) = ViewOrderAccepted(
            parcel.readLong(),
            ContactView.ContactModel.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readParcelable(ViewOrderAccepted::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<ViewOrderAccepted?> {
            return arrayOfNulls(size)
        }
    }
}
