/*
 * Carries a chain's name, slug and chain flag from Gson-parsed JSON across an Android Parcel.
 * writeToParcel and ApiChainInfoCreator must keep the same field order because the Parcel is read
 * back sequentially.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiChainInfo(
        @SerializedName("name") var name: String?,
        @SerializedName("slug") var slug: String?,
        @SerializedName("is_chain") var isChain: Boolean?
) : Parcelable {

    class ApiChainInfoCreator : Parcelable.Creator<ApiChainInfo> {
        /**
         * Kotlin evaluates these arguments left to right, so the reads follow the write order. A
         * leading 0 yields null and skips the second int.
         */
        override fun createFromParcel(source: Parcel): ApiChainInfo = ApiChainInfo(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
        )

        override fun newArray(size: Int): Array<ApiChainInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(slug)
        // A null isChain writes only 0, while false writes 1 then 0.
        isChain?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiChainInfo> = ApiChainInfoCreator()
    }
}
