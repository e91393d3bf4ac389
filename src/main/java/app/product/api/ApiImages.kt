/*
 * Gson-parsed set of image strings and their blur hashes that can also be passed through an
 * Android Parcel. writeToParcel writes the five strings in constructor order, and CREATOR reads
 * them back positionally in that same order, so both must change together.
 */
package app.product.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiImages(
    @SerializedName("original") val original: String? = null,
    @SerializedName("menu") val menu: String? = null,
    @SerializedName("popular") val popular: String? = null,
    @SerializedName("original_bh") val originalBlurHash: String? = null,
    @SerializedName("menu_bh") val menuBlurHash: String? = null
) : Parcelable {
    /**
     * The write order here must match the order of the reads in createFromParcel, and null fields
     * are written and then read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(original)
        parcel.writeString(menu)
        parcel.writeString(popular)
        parcel.writeString(originalBlurHash)
        parcel.writeString(menuBlurHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiImages> {
        override fun createFromParcel(parcel: Parcel): ApiImages {
            return ApiImages(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiImages?> {
            return arrayOfNulls(size)
        }
    }
}
