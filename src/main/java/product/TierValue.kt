package product

import android.os.Parcel
import android.os.Parcelable

/**
 * Each subclass writes only its string, with no tag naming the subclass, so reading back needs the
 * matching subclass CREATOR.
 */
sealed class TierValue : Parcelable {
    override fun describeContents(): Int = 0

    data class Text(val text: String) : TierValue() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        class TextValueCreator : Parcelable.Creator<Text> {
            /**
             * Reads exactly the one string that writeToParcel wrote; !! fails if the parcel holds
             * null there.
             */
            override fun createFromParcel(parcel: Parcel): Text = Text(parcel.readString()!!)
            override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Text> = TextValueCreator()
        }
    }

    data class Color(val value: String) : TierValue() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        class ColorValueCreator : Parcelable.Creator<Color> {
            override fun createFromParcel(parcel: Parcel): Color = Color(parcel.readString()!!)
            override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Color> = ColorValueCreator()
        }
    }

    data class Image(val base64: String) : TierValue() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(base64)
        }

        class ImageValueCreator : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image = Image(parcel.readString()!!)
            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> = ImageValueCreator()
        }
    }
}
