/*
 * Represents a screen background as one of four variants (image, video, Lottie animation or solid
 * color), each able to travel through an Android Parcel. Every variant's writeToParcel writes its
 * fields in a fixed order, and the matching CREATOR.createFromParcel reads them back in that same
 * order, so the two must be changed together. The three media variants store an optional
 * ContentMode as an int flag followed, only when the flag is 1, by the ContentMode's own encoding.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

sealed class Background : Parcelable {
    data class Image constructor (
            val url: String,
            val blurHash: String?,
            val contentMode: ContentMode?)
    : Background() {

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(
                        url         = parcel.readString()!!,
                        blurHash    = parcel.readString(),
                        contentMode = if (parcel.readInt() == 0) null else ContentMode.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<Image?> {
                // Parcelable.Creator.newArray creates an array of the given size whose entries all
                // start as null.
                return arrayOfNulls<Image>(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(blurHash)
            // A leading 0 marks a missing content mode, 1 a present one
            if (contentMode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                contentMode.writeToParcel(parcel, flags)
            }
        }
    }

    data class Video constructor (
        val url:        String,
        val placeholder: String?,
        val loop:        Boolean,
        val contentMode: ContentMode?)
        : Parcelable, Background() {

        companion object CREATOR : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video {
                // Field order here is url, placeholder, loop flag, then content-mode flag,
                // matching writeToParcel below.
                return Video(
                        url         = parcel.readString()!!,
                        placeholder = parcel.readString(),
                        loop        = parcel.readInt() != 0,
                        contentMode = if (parcel.readInt() == 0) null else ContentMode.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls<Video>(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(placeholder)
            parcel.writeInt(if (loop) 1 else 0)
            if (contentMode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                contentMode.writeToParcel(parcel, flags)
            }
        }

    }

    data class Lottie constructor (
        val url: String,
        val loop: Boolean,
        val contentMode: ContentMode?)
        : Parcelable, Background() {

        companion object CREATOR: Parcelable.Creator<Lottie> {
            override fun createFromParcel(parcel: Parcel): Lottie {
                // Lottie has no placeholder, so loop is read right after url; reusing Video's
                // order here would misalign every following field.
                return Lottie(
                        url         = parcel.readString()!!,
                        loop        = parcel.readInt() != 0,
                        contentMode = if (parcel.readInt() == 0) null else ContentMode.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Lottie?> {
                return arrayOfNulls<Lottie>(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeInt(if (loop) 1 else 0)
            if (contentMode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                contentMode.writeToParcel(parcel, flags)
            }
        }

    }

    data class Color constructor (
            val colorCode: String)
    : Parcelable, Background() {

        /**
         * Color carries a single string and no content-mode flag, so its parcel holds just the
         * colorCode.
         */
        companion object CREATOR: Parcelable.Creator<Color> {
            override fun createFromParcel(parcel: Parcel): Color {
                return Color(
                        colorCode = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Color?> {
                return arrayOfNulls<Color>(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(colorCode)
        }

    }
}
