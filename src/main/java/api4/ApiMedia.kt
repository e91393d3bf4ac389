/*
 * Pairs videoShortUrl and videoUrl, filled by Gson from the cover and shop_review JSON keys. It
 * carries them across an Android Parcel as two strings in that order.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiMedia(
        @SerializedName("cover") val videoShortUrl: String? = null,
        @SerializedName("shop_review") val videoUrl: String? = null
) :
        Parcelable {

    class ApiMediaCreator : Parcelable.Creator<ApiMedia> {
        /**
         * Reads the strings in the order writeToParcel wrote them, so swapping either side would
         * swap the fields.
         */
        override fun createFromParcel(source: Parcel): ApiMedia = ApiMedia(
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<ApiMedia?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoShortUrl)
        parcel.writeString(videoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiMedia> = ApiMediaCreator()
    }
}
