/*
 * Gives a tier a value of one of three kinds (text, color or image), each holding a single string.
 * Each subclass writes only that string, so the parcel does not record which kind it was. Reading
 * a value back needs the matching subclass CREATOR, and TierValue itself defines none.
 */
package product

import android.os.Parcel
import android.os.Parcelable

/**
 * Returning 0 is shared by all three kinds, since none of them writes file descriptors.
 */
sealed class TierValue : Parcelable {
    override fun describeContents(): Int = 0

    data class TextValue(val text: String) : TierValue() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        class TextValueCreator : Parcelable.Creator<TextValue> {
            /**
             * readString()!! throws if the parcel holds null at this point; writeToParcel always
             * writes the non-null text.
             */
            override fun createFromParcel(parcel: Parcel): TextValue = TextValue(parcel.readString()!!)
            override fun newArray(size: Int): Array<TextValue?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextValue> = TextValueCreator()
        }
    }

    data class ColorValue(val value: String) : TierValue() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        class ColorValueCreator : Parcelable.Creator<ColorValue> {
            override fun createFromParcel(parcel: Parcel): ColorValue = ColorValue(parcel.readString()!!)
            override fun newArray(size: Int): Array<ColorValue?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ColorValue> = ColorValueCreator()
        }
    }

    /**
     * The base64 string is stored and parceled as it is, with no decoding here.
     */
    data class ImageValue(val base64: String) : TierValue() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(base64)
        }

        class ImageValueCreator : Parcelable.Creator<ImageValue> {
            override fun createFromParcel(parcel: Parcel): ImageValue = ImageValue(parcel.readString()!!)
            override fun newArray(size: Int): Array<ImageValue?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ImageValue> = ImageValueCreator()
        }
    }
}
