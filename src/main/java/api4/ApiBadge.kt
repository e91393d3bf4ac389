/*
 * A server badge made Parcelable by hand so it can travel in bundles and in typed lists such as
 * OpeningHoursDto's badges; the constructor and writeToParcel must keep one field order.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A badge as the server sends it; BadgeMapper turns it into the app's Badge. */
data class ApiBadge(
    @SerializedName("title") val title: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("background_color") val backgroundColor: String? = null,
    @SerializedName("font_color") val fontColor: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("icon_width") val iconWidth: Int? = null,
) : Parcelable {

    /**
     * The five strings come back in write order; iconWidth goes through readValue, and the safe
     * cast leaves null for anything that is not an Int.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(tag)
        dest.writeString(backgroundColor)
        dest.writeString(fontColor)
        dest.writeString(icon)
        // writeValue rather than writeInt lets a missing width stay null instead of becoming 0.
        dest.writeValue(iconWidth)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiBadge> = object : Parcelable.Creator<ApiBadge> {
            override fun createFromParcel(parcel: Parcel): ApiBadge = ApiBadge(parcel)
            override fun newArray(size: Int): Array<ApiBadge?> = arrayOfNulls(size)
        }
    }
}
