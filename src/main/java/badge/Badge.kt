package badge

import android.os.Parcel
import android.os.Parcelable

/**
 * A small label shown on a shop, product or option: its text, colours (hex strings) and an
 * optional icon of a given width. [tag] names the badge for tracking.
 */
data class Badge(
    val title: String? = null,
    val tag: String? = null,
    val backgroundColor: String? = null,
    val fontColor: String? = null,
    val icon: String? = null,
    val iconWidth: Int? = null,
) : Parcelable {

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
        dest.writeValue(iconWidth)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
            override fun createFromParcel(parcel: Parcel): Badge = Badge(parcel)
            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }
}
