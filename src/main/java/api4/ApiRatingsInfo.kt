/*
 * Holds a rating view string, an average and a total count from Gson-parsed JSON, and moves them
 * across an Android Parcel in that order. Nullable numbers are prefixed with a presence int so
 * that null survives the round trip.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiRatingsInfo(
        @SerializedName("view") var view: String?,
        @SerializedName("average") var average: Double?,
        @SerializedName("total") var total: Int?
) : Parcelable {

    class ApiRatingsInfoCreator : Parcelable.Creator<ApiRatingsInfo> {
        /**
         * For a null average the creator reads a single 0 and goes straight to the total's
         * presence int. For example, average 4.5 with total null writes the string, 1, 4.5, then
         * 0.
         */
        override fun createFromParcel(source: Parcel): ApiRatingsInfo = ApiRatingsInfo(
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() != 0) source.readInt() else null
        )

        override fun newArray(size: Int): Array<ApiRatingsInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(view)
        average?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        total?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiRatingsInfo> = ApiRatingsInfoCreator()
    }
}
