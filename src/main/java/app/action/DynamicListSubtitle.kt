/*
 * Holds a subtitle as a type string, a title and an actionable flag, and makes it Parcelable.
 * writeToParcel and the private constructor both handle the fields in the order type, title, then
 * the flag as an int.
 */
package app.action

import android.os.Parcel
import android.os.Parcelable

data class DynamicListSubtitle(
    val type: String?,
    val title: String?,
    val isActionable: Boolean
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DynamicListSubtitle> = DynamicListSubtitleCreator()
    }

    /**
     * Lists string values the type field can be compared against. The type field is a plain
     * String, so it is not limited to these values.
     */
    enum class SubtitleType(val value: String) {
        ADDRESS("address"), CUSTOM("custom");
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(title)
        dest.writeInt(if (isActionable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class DynamicListSubtitleCreator : Parcelable.Creator<DynamicListSubtitle> {
        override fun createFromParcel(parcel: Parcel): DynamicListSubtitle = DynamicListSubtitle(parcel)

        override fun newArray(size: Int): Array<DynamicListSubtitle?> = arrayOfNulls(size)
    }
}
