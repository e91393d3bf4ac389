/*
 * Writes a shop record into an Android Parcel and rebuilds it, so the creator must read fields in
 * exactly the order writeToParcel writes them. Strings and the tag list use Parcel's built-in null
 * handling, while the doubles and the nested ShopView carry an explicit int flag.
 */
package domain.order

import android.os.Parcel
import android.os.Parcelable
import app.cart3.ShopView
import kotlinx.parcelize.parcelableCreator

data class OrderShop(
    val id: Long = 0L,
    val name: String? = null,
    val address: String? = null,
    val logo: String? = null,
    val phone: String? = null,
    val customerCarePhone: String? = null,
    val tags: List<String>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val staticMapUrl: String? = null,
    val vertical: ShopView? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(address)
        out.writeString(logo)
        out.writeString(phone)
        out.writeString(customerCarePhone)
        // Paired with createStringArrayList on read, which returns null when a null list was
        // written.
        out.writeStringList(tags)
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude!!)
        }
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude!!)
        }
        out.writeString(staticMapUrl)
        if (vertical == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // ShopView is written inline rather than via writeParcelable, so the reader calls the
            // ShopView creator directly at this exact position.
            vertical!!.writeToParcel(out, flags)
        }
    }

    class OrderShopCreator : Parcelable.Creator<OrderShop> {
        /**
         * Arguments are positional; swapping two reads of one type, such as name and address,
         * would misassign values without any error.
         */
        override fun createFromParcel(parcel: Parcel): OrderShop = OrderShop(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<ShopView>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OrderShop?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderShop> = OrderShopCreator()
    }
}
