/*
 * Describes a rated shop that Android can pass through a Parcel; writeToParcel and CREATOR must
 * handle the fields in the same order: id, name, address, logo, shopId.
 */
package domain2

import android.os.Parcel
import android.os.Parcelable

data class DomainRatedShop(
    val id: Long,
    val name: String,
    val address: String,
    val logo: String?,
    val shopId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(address)
        // Logo is the only nullable field, and writeString and readString carry a null across.
        out.writeString(logo)
        out.writeLong(shopId)
    }

    companion object CREATOR : Parcelable.Creator<DomainRatedShop> {
        override fun createFromParcel(parcel: Parcel): DomainRatedShop {
            // Reads must mirror the write order; name and address use !!, so a null in either
            // throws.
            return DomainRatedShop(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                address = parcel.readString()!!,
                logo = parcel.readString(),
                shopId = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DomainRatedShop?> {
            return arrayOfNulls(size)
        }
    }
}
