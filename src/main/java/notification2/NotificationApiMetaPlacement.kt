/*
 * Wraps the single nullable "mobile" placement string of a notification's meta block, so Gson can
 * fill it from JSON and it can travel inside the parent's parcel.
 */
package notification2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationApiMetaPlacement(
    @Expose @SerializedName("mobile") val mobile: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationApiMetaPlacement> = PlacementCreator()
    }

    class PlacementCreator : Parcelable.Creator<NotificationApiMetaPlacement> {
        override fun createFromParcel(parcel: Parcel): NotificationApiMetaPlacement {
            return NotificationApiMetaPlacement(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationApiMetaPlacement?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This one string is the whole payload, and Parcel keeps null distinct, so
        // PlacementCreator's readString gets null back unchanged.
        out.writeString(mobile)
    }

}
