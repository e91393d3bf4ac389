/*
 * Holds a name and a slug as nullable strings and copies them into and out of an Android Parcel.
 * The companion CREATOR rebuilds an instance from a parcel. Shop writes and reads it inline as its
 * nested chain.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class Chain(val name: String? = null, val slug: String? = null) : Parcelable {
    /**
     * Reads name and then slug, in the order writeToParcel writes them; a different order would
     * swap the two fields.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DomainUserRecentOrderShopChain(name=$name, slug=$slug)"
    }

    companion object CREATOR : Parcelable.Creator<Chain> {
        override fun createFromParcel(parcel: Parcel): Chain {
            return Chain(parcel)
        }

        override fun newArray(size: Int): Array<Chain?> {
            return arrayOfNulls(size)
        }
    }
}
