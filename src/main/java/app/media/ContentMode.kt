/*
 * Maps the two fit options to ImageView scale types and parcels each as the constant's name (e.g.
 * "FILL"), not its lowercase value.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView

enum class ContentMode(val value: String) : Parcelable {
    FILL("fill"),
    FIT("fit");

    fun toScaleType(): ImageView.ScaleType = when (this) {
        FILL -> ImageView.ScaleType.CENTER_CROP
        FIT  -> ImageView.ScaleType.FIT_CENTER
    }

    companion object CREATOR : Parcelable.Creator<ContentMode> {
        override fun createFromParcel(parcel: Parcel): ContentMode {
            // valueOf throws IllegalArgumentException for any string other than "FILL" or "FIT".
            return ContentMode.valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<ContentMode?> {
            return arrayOfNulls<ContentMode>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
