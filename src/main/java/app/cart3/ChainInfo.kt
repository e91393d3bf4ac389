/*
 * Carries a chain's name, slug and chain flag across an Android Parcel by hand: writeToParcel
 * writes name, slug, then the flag ints, and ChainInfoCreator reads them back in that same order,
 * so both must change together.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class ChainInfo(
        val name: String? = null,
        val slug: String? = null,
        val isChain: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(slug)
        // isChain takes two ints, a presence flag and then 1 or 0: true writes 1,1, false writes
        // 1,0 and null writes only 0.
        if (isChain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isChain) 1 else 0)
        }
    }

    class ChainInfoCreator : Parcelable.Creator<ChainInfo> {
        override fun createFromParcel(parcel: Parcel): ChainInfo {
            // A lone 0 reads back as null and 1,0 as false; the second int is read only after a
            // nonzero flag.
            return ChainInfo(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChainInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChainInfo> = ChainInfoCreator()
    }
}
