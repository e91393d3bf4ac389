/*
 * Holds a shop's address and map location, filled by Gson, and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR must handle the fields in the same order:
 * two strings, longitude, latitude, then two more strings.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopInfoAddress(
    @SerializedName("street") var street: String?,
    @SerializedName("zip") var zip: String?,
    @SerializedName("longitude") var longitude: Double?,
    @SerializedName("latitude") var latitude: Double?,
    @SerializedName("description") var description: String?,
    @SerializedName("static_map_url") var staticMapUrl: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun toString(): String {
        return "ApiShopInfoAddress(street=" + street + ", zip=" + zip + ", longitude=" + longitude + ", latitude=" +
            latitude + ", description=" + description + ", staticMapUrl=" + staticMapUrl + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(street)
        out.writeString(zip)
        // Nullable doubles are written as a presence flag followed by the value
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after its null check.
            out.writeDouble(longitude!!)
        }
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude!!)
        }
        out.writeString(description)
        out.writeString(staticMapUrl)
    }

    companion object CREATOR : Parcelable.Creator<ShopInfoAddress> {
        override fun createFromParcel(parcel: Parcel): ShopInfoAddress {
            // Each flag is read before its double, and a flag of 0 gives null without calling
            // readDouble, which keeps the later fields aligned. For example, a null longitude
            // writes only 0, so the next readInt reads latitude's flag.
            return ShopInfoAddress(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ShopInfoAddress?> {
            return arrayOfNulls(size)
        }
    }

}
