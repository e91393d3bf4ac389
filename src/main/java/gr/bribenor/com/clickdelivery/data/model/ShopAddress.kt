package gr.bribenor.com.clickdelivery.data.model

import D9.c_2
import android.os.Parcel
import android.os.Parcelable

/**
 * Not a data class, so two addresses with equal fields are still different objects.
 */
class ShopAddress(
    @c_2("area") var area: String? = null,
    @c_2("city") var city: String? = null,
    @c_2("street") var street: String? = null,
    @c_2("zip") var zip: String? = null,
    @c_2("longitude") var mLongitude: Double? = null,
    @c_2("latitude") var mLatitude: Double? = null,
    @c_2("slug") var slug: String? = null,
    @c_2("description") var description: String? = null,
    @c_2("static_map_url") var mapSnapShot: String? = null

) : Parcelable {
    /**
     * A missing coordinate reads as 0.0 and looks the same as a real zero, so test mLatitude and
     * mLongitude for null when that matters.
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
        // Each nullable Double is written as a presence flag (0 or 1) followed by the value only
        // when the flag is 1.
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
            // Arguments follow constructor order, so longitude is read before latitude, just as
            // writeToParcel writes them. Swapping either side would exchange the two coordinates.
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
