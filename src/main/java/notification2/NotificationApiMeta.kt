/*
 * Carries the display settings nested under a notification's "meta" JSON object: Gson fills it
 * from the annotated keys, and it can also travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and puts an int flag before each nullable child
 * object, 0 for absent and 1 for present. MetaCreator reads them back in that same order and hands
 * each present child to that child type's CREATOR.
 */
package notification2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationApiMeta (
    @Expose @SerializedName("dismissible_timeout") val dismissibleTimeout: Int = 0,
    @Expose @SerializedName("view") val view: String? = null,
    @Expose @SerializedName("navigation") val navigation: NotificationApiMetaNavigation? = null,
    @Expose @SerializedName("placement") val placement: NotificationApiMetaPlacement? = null

    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationApiMeta> = MetaCreator()
    }

    class MetaCreator : Parcelable.Creator<NotificationApiMeta> {
        override fun createFromParcel(parcel: Parcel): NotificationApiMeta {
            return NotificationApiMeta(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else NotificationApiMetaNavigation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) NotificationApiMetaPlacement.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<NotificationApiMeta?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(dismissibleTimeout)
        out.writeString(view)
        if (navigation == null) out.writeInt(0) else { out.writeInt(1); navigation?.writeToParcel(out, flags) }
        if (placement == null) out.writeInt(0) else  { out.writeInt(1); placement?.writeToParcel(out, flags) }

    }

}
