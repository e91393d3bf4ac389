/*
 * Holds a shop's address and map position, read from JSON through Gson and passed between Android
 * components as a Parcel. The coordinates are stored as nullable values, and latitude and
 * longitude give callers plain doubles. writeToParcel and createFromParcel must keep the same
 * field order, including the presence flags for the two coordinates.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class ShopAddress(
    @SerializedName("area") var area: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("street") var street: String? = null,
    @SerializedName("zip") var zip: String? = null,
    @SerializedName("longitude") var mLongitude: Double? = null,
    @SerializedName("latitude") var mLatitude: Double? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("static_map_url") var mapSnapShot: String? = null

) : Parcelable {
    /**
     * Both getters fall back to 0.0 when the coordinate is missing, so callers cannot tell a
     * missing value from a real 0.0.
     */
    val latitude: Double
        get() = mLatitude ?: 0.0
    val longitude: Double
        get() = mLongitude ?: 0.0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(area)
        out.writeString(city)
        out.writeString(street)
        out.writeString(zip)
        // writeDouble cannot write a null, so each coordinate is preceded by 0 (absent) or 1
        // (present, with the value following).
        if (mLongitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(mLongitude!!)
        }
        if (mLatitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(mLatitude!!)
        }
        out.writeString(slug)
        out.writeString(description)
        out.writeString(mapSnapShot)
    }

    companion object CREATOR : Parcelable.Creator<ShopAddress> {
        override fun createFromParcel(parcel: Parcel): ShopAddress {
            return ShopAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShopAddress?> {
            return arrayOfNulls(size)
        }
    }
}
