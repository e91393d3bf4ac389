package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Used for server driven UI
 * key: String the key of the sort criteria
 * name: String the name of the sort criteria
 * ascending: Boolean the sort direction to use for this sort criteria
 * enabled: Boolean declares whether we have already selected for this specific sorting criteria
 */
class SortOption(
    key: String? = null,
    name: String? = null,
    ascending: Boolean = false,
    isEnabled: Boolean = false
) : Parcelable {

    @SerializedName("key")
    var key: String? = key

    @SerializedName("name")
    var name: String? = name

    @SerializedName("ascending")
    var ascending = ascending

    @SerializedName("enabled")
    var isEnabled = isEnabled

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the private parcel constructor: key, name, ascending, enabled.
     * Both booleans are written as 0 or 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(name)
        out.writeInt(if (ascending) 1 else 0)
        out.writeInt(if (isEnabled) 1 else 0)
    }

    /**
     * Constructor to use when re-constructing object
     * from a parcel
     *
     * @param in source parcel
     */
    private constructor(`in`: Parcel) : this() {
        key = `in`.readString()
        name = `in`.readString()
        // Any nonzero int reads back as true.
        ascending = `in`.readInt() != 0
        isEnabled = `in`.readInt() != 0
    }

    /**
     * Creates SortOption objects from a parcel
     */
    class SortOptionCreator : Parcelable.Creator<SortOption?> {
        /**
         * A null source yields null rather than an object. That is why CREATOR is typed on
         * SortOption?, so callers may receive null entries.
         */
        override fun createFromParcel(source: Parcel?) = source?.let { SortOption(it) }

        override fun newArray(size: Int): Array<SortOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This field is needed for Android to be
         * able to create new objects, individually or as arrays.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SortOption?> = SortOptionCreator()
    }
}
