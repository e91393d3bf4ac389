/*
 * Holds a shop's details and lets Android pass them between components as a Parcelable. The
 * secondary constructor reads the fields back in exactly the order writeToParcel writes them, and
 * CREATOR routes unparcelling through that constructor. The two sides must change together.
 */
package app.cart4

import android.os.Parcel
import android.os.Parcelable
import app.cart3.ShopViewType
import app.cart3.VerticalType

class Shop(
    var id: Long = -1,
    var name: String = "",
    var phone: String? = null,
    var customerCarePhone: String? = null,
    var address: Address? = null,
    var logo: String? = null,
    var basicCuisine: String? = null,
    var hasOwnDelivery: Boolean = false,
    var categories: List<String> = ArrayList(),
    var shopType: ShopViewType = ShopViewType.LIST,
    var vertical: String = VerticalType.FOOD.value,
    var supportsPosWithCash: Boolean = false,
    var shouldInformForPosUnavailability: Boolean = false,
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel wrote them; reordering or adding a field on
     * only one side shifts every later value. The booleans come back as true for any nonzero int.
     * The non-null assertions on name, categories, shopType and vertical fail if those slots hold
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Shop::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.readParcelable(Shop::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    /**
     * Each boolean is stored as 1 or 0, since they are written with writeInt. For example,
     * hasOwnDelivery true writes 1, which the constructor turns back into true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(customerCarePhone)
        parcel.writeParcelable(address, flags)
        parcel.writeString(logo)
        parcel.writeString(basicCuisine)
        parcel.writeInt(if (hasOwnDelivery) 1 else 0)
        parcel.writeStringList(categories)
        parcel.writeParcelable(shopType, flags)
        parcel.writeString(vertical)
        parcel.writeInt(if (supportsPosWithCash) 1 else 0)
        parcel.writeInt(if (shouldInformForPosUnavailability) 1 else 0)
    }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when it
     * rebuilds a Shop from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Shop> {
        override fun createFromParcel(parcel: Parcel): Shop {
            return Shop(parcel)
        }

        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }
}
