package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A shop's vertical as the API sends it: its name, whether it is q-commerce, and its view, a URI
 * whose query gives the catalog type, columns and header size ("grid:N" gives the grid columns).
 */
data class OrderVertical(
    @SerializedName("view") val view: String? = null,
    @SerializedName("is_qcommerce") val isQcommerce: Boolean = false,
    @SerializedName("name") val name: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(view)
        parcel.writeInt(if (isQcommerce) 1 else 0)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderVertical> = object : Parcelable.Creator<OrderVertical> {
            override fun createFromParcel(parcel: Parcel) =
                OrderVertical(parcel.readString(), parcel.readInt() != 0, parcel.readString())

            override fun newArray(size: Int): Array<OrderVertical?> = arrayOfNulls(size)
        }
    }
}
