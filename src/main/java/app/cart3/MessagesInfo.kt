/*
 * Holds a delivery-information object plus three strings and carries them through Android Parcels:
 * writeToParcel writes the fields in a fixed order and CREATOR reads them back in that same order
 * to rebuild the instance.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import text.DeliveryInformation

data class MessagesInfo(
    var deliveryInformation: DeliveryInformation,
    var closedReason: String,
    var information: String,
    var description: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written with writeParcelable, which stores the class name; the read side resolves it
        // with this class's loader.
        out.writeParcelable(this.deliveryInformation, flags)
        out.writeString(this.closedReason)
        out.writeString(this.information)
        out.writeString(this.description)
    }

    companion object CREATOR : Parcelable.Creator<MessagesInfo?> {
        override fun createFromParcel(`in`: Parcel): MessagesInfo? {
            // Named arguments are evaluated in call-site order, which matches the write order;
            // each !! throws if a null is read.
            return MessagesInfo(
                deliveryInformation = `in`.readParcelable(MessagesInfo::class.java.classLoader)!!,
                closedReason = `in`.readString()!!,
                information = `in`.readString()!!,
                description = `in`.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MessagesInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "DomainMessagesInfo(deliveryInformation=$deliveryInformation, closedReason=$closedReason, information=$information, description=$description)"
    }
}
