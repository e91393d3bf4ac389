/*
 * Holds four optional text messages from a JSON response, mapped by Gson through the serialized
 * names, and passes them between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiMessagesInfo(
    @SerializedName("delivery_information")
    var deliveryInformation:String?,
    @SerializedName("closed_reason")
    var closedReason:String?,
    @SerializedName("information")
    var information:String?,
    @SerializedName("description")
    var description:String?
):Parcelable {
    /**
     * Strings are written in constructor order, and writeString accepts null, so absent messages
     * survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(deliveryInformation)
            writeString(closedReason)
            writeString(information)
            writeString(description)
        }
    }

    override fun describeContents(): Int = 0
    companion object CREATOR:Parcelable.Creator<ApiMessagesInfo> {
        override fun createFromParcel(parcel: Parcel) = ApiMessagesInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ApiMessagesInfo>(size)

    }


}
