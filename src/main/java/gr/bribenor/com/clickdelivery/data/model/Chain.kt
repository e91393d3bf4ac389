/*
 * Holds a chain's name and slug, which Gson fills from the exposed JSON fields, and passes them
 * between Android components as a Parcelable.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Chain(
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("slug") var slug: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(slug)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chain> = object : Parcelable.Creator<Chain> {
            override fun createFromParcel(parcel: Parcel): Chain {
                // Reads in the order writeToParcel writes, name then slug; changing one order and
                // not the other swaps the two fields.
                return Chain(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Chain?> {
                return arrayOfNulls(size)
            }
        }
    }
}
