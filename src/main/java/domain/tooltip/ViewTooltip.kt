/*
 * Parcelable description of a tooltip with two required strings, three optional texts, two
 * booleans and an optional Int. Fields are written and read in declaration order, with booleans
 * sent as 1 or 0 and the Int behind a presence flag.
 */
package domain.tooltip

import android.os.Parcel
import android.os.Parcelable

data class ViewTooltip(
    val id: String,
    val parentUUID: String,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null,
    val shouldHideCloseButton: Boolean = false,
    val hasIllustration: Boolean = false,
    val illustrationAsset: Int? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewTooltip> = ViewTooltipCreator()
    }

    class ViewTooltipCreator : Parcelable.Creator<ViewTooltip> {
        /**
         * The first two strings are forced non-null with !!, so a parcel holding null there throws
         * NullPointerException. writeToParcel cannot produce that case, because id and parentUUID
         * are non-null.
         */
        override fun createFromParcel(parcel: Parcel): ViewTooltip =
            ViewTooltip(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.run { if (readInt() == 0) null else readInt() },
            )

        override fun newArray(size: Int): Array<ViewTooltip?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit =
        with(out) {
            writeString(id)
            writeString(parentUUID)
            writeString(title)
            writeString(subtitle)
            writeString(icon)
            writeInt(if (shouldHideCloseButton) 1 else 0)
            writeInt(if (hasIllustration) 1 else 0)
            // This field is written last, so the reader's final run block takes the flag and reads
            // the value only when the flag is 1.
            illustrationAsset?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
        }
}
