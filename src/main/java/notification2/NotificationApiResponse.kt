/*
 * Represents one notification as returned by the API, with Gson mapping JSON keys onto the
 * properties, including "subtitle" into message and "image" into icon. writeToParcel writes six
 * strings, one int for the dismissible flag and a flagged optional meta block. ResponseCreator
 * reads them in that same order, so a change to either side must be mirrored on the other.
 */
package notification2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationApiResponse(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val message: String? = null,
    @Expose @SerializedName("image") val icon: String? = null,
    @Expose @SerializedName("background") val background: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null,
    @Expose @SerializedName("dismissible") val isDismissible: Boolean = true,
    @Expose @SerializedName("meta") val meta: NotificationApiMeta? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationApiResponse> = ResponseCreator()
    }

    class ResponseCreator : Parcelable.Creator<NotificationApiResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationApiResponse {
            return NotificationApiResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else NotificationApiMeta.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NotificationApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(message)
        out.writeString(icon)
        out.writeString(background)
        out.writeString(deeplink)
        // isDismissible cannot be null, so a single int is enough here, with no presence marker as
        // NotificationApiMetaNavigation uses.
        out.writeInt(if (isDismissible) 1 else 0)
        if (meta == null) out.writeInt(0) else { out.writeInt(1); meta.writeToParcel(out, flags) }

    }
}
