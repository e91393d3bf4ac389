/*
 * Holds the navigation options of a notification's meta block and parcels them for Android. Each
 * flag is a nullable Boolean, so it is written as a presence marker, where 0 means null, followed
 * only when present by 1 for true or 0 for false. The creator reads the marker first and reads the
 * value int only if the marker is nonzero.
 */
package notification2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationApiMetaNavigation(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("show_navigation_bar") val showNavigationBar: Boolean? = null,
    @Expose @SerializedName("inject_client_content_script") val injectClientContentScript: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationApiMetaNavigation> = NavigationCreator()
    }

    class NavigationCreator : Parcelable.Creator<NotificationApiMetaNavigation> {
        override fun createFromParcel(parcel: Parcel): NotificationApiMetaNavigation {
            return NotificationApiMetaNavigation(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<NotificationApiMetaNavigation?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Example: false writes 1 then 0, while null writes only 0, so a field's size varies and
        // the read order must match exactly.
        if (showNavigationBar == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (showNavigationBar) 1 else 0) }
        if (injectClientContentScript == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (injectClientContentScript) 1 else 0) }

    }
}
