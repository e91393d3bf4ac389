/*
 * Holds a shop's image fields, filled by Gson from snake_case JSON keys, and passes them between
 * Android components as a Parcelable. writeToParcel writes the six strings in constructor order
 * and CREATOR reads them back in that same order, so the two must change together.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopImages(
    @SerializedName("logo") var logo: String?,
    @SerializedName("cover") var cover: String?,
    @SerializedName("logo_wide") var logoWide: String?,
    @SerializedName("logo_wide_bh") var logoWideBlurHash: String?,
    @SerializedName("logo_bh") val logoBlurHash: String? = null,
    @SerializedName("cover_bh") val coverBlurHash: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // The output is labelled ApiShopImages rather than the class name, and null fields print
        // as the text null.
        return "ApiShopImages(logo=" + logo + ", cover=" + cover + ", logoWide=" + logoWide + ", logoWideBlurHash=" +
            logoWideBlurHash + ", logoBlurHash=" + logoBlurHash + ", coverBlurHash=" + coverBlurHash + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(logo)
        out.writeString(cover)
        out.writeString(logoWide)
        out.writeString(logoWideBlurHash)
        out.writeString(logoBlurHash)
        out.writeString(coverBlurHash)
    }

    companion object CREATOR : Parcelable.Creator<ShopImages> {
        override fun createFromParcel(parcel: Parcel): ShopImages {
            // Arguments are positional, so each readString fills the field written at that
            // position in writeToParcel.
            return ShopImages(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShopImages?> {
            return arrayOfNulls(size)
        }
    }
}
