/*
 * Holds a shop's id, name and optional Chain, and copies them through an Android Parcel. The chain
 * is written inline after a 0/1 flag rather than with writeParcelable. On reading, that flag
 * decides whether Chain.CREATOR is called. RecentOrder embeds a Shop the same way.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class Shop(val id: Long = 0L, val name: String? = null, val chain: Chain? = null) : Parcelable {
    /**
     * Reads id, name, then the flag; when the flag is 1, the chain's two strings follow, and
     * Chain.CREATOR reads them straight from this parcel.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Chain.CREATOR.createFromParcel(parcel))

    /**
     * Field order here fixes the read order in the private constructor: id, name, flag, chain.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // A leading 0/1 marks whether the chain follows
        if (chain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chain.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DomainUserRecentOrderShop(id=$id, name=$name, chain=$chain)"
    }

    companion object CREATOR : Parcelable.Creator<Shop> {
        override fun createFromParcel(parcel: Parcel): Shop {
            return Shop(parcel)
        }

        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }
}
