/*
 * Holds a delivery cost amount, a tiers flag and a covered-by string read by Gson, and sends them
 * through an Android Parcel. Each nullable number or flag is written as a presence int, followed
 * by the value only when it is present. The creator reads the fields back in that same order.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiDeliveryCostInfo(
        @SerializedName("amount") var amount: Double?,
        @SerializedName("has_tiers") var hasTiers: Boolean?,
        @SerializedName("covered_by") var coveredBy: String?
) :
        Parcelable {

    class ApiDeliveryCostInfoCreator : Parcelable.Creator<ApiDeliveryCostInfo> {
        /**
         * hasTiers reads its presence int first. The inverted test still returns null on 0, which
         * matches the write side.
         */
        override fun createFromParcel(source: Parcel): ApiDeliveryCostInfo = ApiDeliveryCostInfo(
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() != 0) source.readInt() != 0 else null,
                source.readString()
        )

        override fun newArray(size: Int): Array<ApiDeliveryCostInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        amount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        hasTiers?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(coveredBy)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiDeliveryCostInfo> = ApiDeliveryCostInfoCreator()
    }
}
