/*
 * Pairs a required short video URL with an optional full one and parcels both as strings, short
 * URL first.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class VideoMedia(
    val videoShortUrl: String,
    val videoUrl: String?,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.videoShortUrl)
        out.writeString(this.videoUrl)
    }

    companion object CREATOR : Parcelable.Creator<VideoMedia?> {
        override fun createFromParcel(`in`: Parcel): VideoMedia? {
            // Reads in write order; !! on the short URL throws if a null string is read, while
            // videoUrl may stay null.
            return VideoMedia(
                videoShortUrl = `in`.readString()!!,
                videoUrl = `in`.readString(),
            )
        }

        override fun newArray(size: Int): Array<VideoMedia?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "DomainMedia(videoShortUrl=$videoShortUrl, videoUrl=$videoUrl)"
    }
}
