/*
 * Wraps a shop category name read by Gson from the name key and carries it across an Android
 * Parcel as one string.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiShopCategoryInfo(
        @SerializedName("name") var name: String?
) :
        Parcelable {

    class ApiShopCategoryInfoCreator : Parcelable.Creator<ApiShopCategoryInfo> {
        /**
         * Reads back the single string written by writeToParcel, so a null name round-trips as
         * null.
         */
        override fun createFromParcel(source: Parcel): ApiShopCategoryInfo = ApiShopCategoryInfo(
                source.readString()
        )

        override fun newArray(size: Int): Array<ApiShopCategoryInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiShopCategoryInfo> = ApiShopCategoryInfoCreator()
    }
}
