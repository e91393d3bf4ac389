/*
 * Holds list and navigation settings plus a parameters string that is treated as a JSON object,
 * and makes them Parcelable. writeToParcel writes each field in a fixed order, and the private
 * Parcel constructor must read them back in exactly that order. A 0/1 presence flag comes before
 * the nullable nested Area and DynamicListSubtitle values, and booleans are stored as ints. The
 * two filter methods parse parameters with Gson on every call, and removeSelectedFilters rewrites
 * the string in place.
 */
package app.action

import android.os.Parcel
import android.os.Parcelable
import address.Area
import app.media.Background
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

data class DynamicListParameters(
    val area: Area? = null,
    val vertical: String?,
    val verticalName: String?,
    var parameters: String? = "{}",
    val view: String? = null,
    val navigationTitle: String? = null,
    val navigationSubtitle: DynamicListSubtitle? = null,
    val navigationAsset: Background? = null,
    val navigationButtonView: String? = null,
    val navigationType: String? = null,
    val emptyStateMessage: String? = null,
    val shouldRefreshOnAppear: Boolean = false,
    val pageType: String? = null,
    val skeletonType: String? = null,
    val skipCuisineFiltersExperiment: Boolean = false
) : Parcelable {

    /**
     * The three vertical checks compare exact strings, so a null or differently cased vertical
     * makes all of them false.
     */
    val isFoodVertical: Boolean
        get() = vertical == "food"

    val isShopsVertical: Boolean
        get() = vertical == "non_food"

    val isSupermarketsVertical: Boolean
        get() = vertical == "supermarket"

    companion object {
        /**
         * This key in the parameters JSON is read by hasSelectedFilters and removed by
         * removeSelectedFilters.
         */
        const val SELECTED_FILTERS = "selected_filters"

        @JvmField
        val CREATOR: Parcelable.Creator<DynamicListParameters> = DynamicListParametersCreator()
    }

    /**
     * Reads fields in the same order as writeToParcel. A leading int of 0 means the nested Area,
     * or later the subtitle, was written as null and its bytes are skipped.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Area.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) DynamicListSubtitle.CREATOR.createFromParcel(parcel) else null,
        parcel.readParcelable<Background>(DynamicListParameters::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a presence flag first, so the reader knows whether Area bytes follow.
        if (area == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            area.writeToParcel(dest, flags)
        }
        dest.writeString(vertical)
        dest.writeString(verticalName)
        dest.writeString(parameters)
        dest.writeString(view)
        dest.writeString(navigationTitle)
        if (navigationSubtitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            navigationSubtitle.writeToParcel(dest, flags)
        }
        // Needs no separate flag, because writeParcelable records a null value itself and
        // readParcelable returns null for it.
        dest.writeParcelable(navigationAsset, flags)
        dest.writeString(navigationButtonView)
        dest.writeString(navigationType)
        dest.writeString(emptyStateMessage)
        // Booleans are written as 1 or 0, and the constructor turns them back with != 0.
        dest.writeInt(if (shouldRefreshOnAppear) 1 else 0)
        dest.writeString(pageType)
        dest.writeString(skeletonType)
        dest.writeInt(if (skipCuisineFiltersExperiment) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Returns true only when the key exists, its value is a JSON array and the array has at least
     * one element. For example, {"selected_filters":[3]} gives true, while {"selected_filters":[]}
     * and {"selected_filters":"x"} both give false.
     */
    fun hasSelectedFilters(): Boolean {
        val parametersJsonObject = Gson().fromJson(parameters, JsonObject::class.java)
        return parametersJsonObject!!.has(SELECTED_FILTERS) &&
            parametersJsonObject.get(SELECTED_FILTERS).isJsonArray &&
            parametersJsonObject.get(SELECTED_FILTERS) is JsonArray &&
            (parametersJsonObject.get(SELECTED_FILTERS) as JsonArray).size() > 0
    }

    /**
     * Drops the key and re-serializes the object, so {"a":1,"selected_filters":[2]} becomes
     * {"a":1}. When the key is absent, parameters keeps its original text untouched.
     */
    fun removeSelectedFilters() {
        val parametersJsonObject = Gson().fromJson(parameters, JsonObject::class.java)
        if (parametersJsonObject!!.has(SELECTED_FILTERS)) {
            parametersJsonObject.remove(SELECTED_FILTERS)
            parameters = parametersJsonObject.toString()
        }
    }

    /**
     * Both creators delegate to the private Parcel constructor, and newArray returns null-filled
     * arrays of the requested size.
     */
    class DynamicListParametersCreator : Parcelable.Creator<DynamicListParameters> {
        override fun createFromParcel(parcel: Parcel): DynamicListParameters = DynamicListParameters(parcel)

        override fun newArray(size: Int): Array<DynamicListParameters?> = arrayOfNulls(size)
    }
}
