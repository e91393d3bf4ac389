package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Server Driven UI
 * That holds all the information regarding a filter type control
 * @property key: String The filter entry identifier
 * @property name: String The filter entry Title
 * @property values: List<String> The list of filter possible values, this is especially useful in cases the filter is of discontinuous kind.
 * @property type: FilterType The filter entry kind
 * @property isMultiSelect: Boolean Whether we allow multiple values to be selected for the filter entry
 * @property operator: String The operator that we want to use in order to combine the selected values
 * @property image: String An image url to represent the filter
 * @property isEnabled: Boolean Whether the filter is enabled for the user
 */
class SearchFilter(
    key: String? = null,
    name: String? = null,
    values: List<String>? = ArrayList(),
    type: FilterType? = null,
    isMultiSelect: Boolean = false,
    operator: String? = null,
    image: String? = null,
    isEnabled: Boolean = false,
    selectedValues: List<String>? = null
) : Parcelable {
    @SerializedName("key")
    var key: String? = key

    @SerializedName("name")
    var name: String? = name

    @SerializedName("values")
    var values: List<String>? = values

    @SerializedName("type")
    var type: FilterType? = type

    /**
     * The JSON key is "multiselect", not the property name, so renaming the property leaves the
     * wire format unchanged.
     */
    @SerializedName("multiselect")
    var isMultiSelect = isMultiSelect

    @SerializedName("operator")
    var operator: String? = operator

    @SerializedName("image")
    var image: String? = image

    @SerializedName("enabled")
    var isEnabled = isEnabled

    /**
     * This field stays null unless it is set or present in the JSON. The constructor leaves it
     * null by default.
     */
    @SerializedName("selected_values")
    var selectedValues: List<String>? = selectedValues


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the private parcel constructor exactly: key,
     * name, values, type flag and type, multiselect, operator, image, enabled, selectedValues.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(name)
        out.writeStringList(values)
        // An int flag comes before the type so that a null type survives the round trip. 0 means
        // no type, and 1 means the enum name follows.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            type!!.writeToParcel(out, flags)
        }
        out.writeInt(if (isMultiSelect) 1 else 0)
        out.writeString(operator)
        out.writeString(image)
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeStringList(selectedValues)
    }

    /**
     * The list of available filter types
     */
    enum class FilterType : Parcelable {
        @SerializedName("boolean")
        BOOLEAN,

        @SerializedName("string")
        STRING;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class FilterTypeCreator : Parcelable.Creator<FilterType> {
            override fun createFromParcel(source: Parcel): FilterType {
                // The string read here must name an existing constant, because valueOf throws for
                // any other name.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<FilterType?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FilterType> = FilterTypeCreator()
        }

    }

    /**
     * Constructor to use when re-constructing object
     * from a parcel
     *
     * @param parcel source parcel
     */
    private constructor(parcel: Parcel?) : this() {
        key = parcel?.readString()
        name = parcel?.readString()
        values = parcel?.createStringArrayList()

        val typeIsPresent = parcel?.readInt()
        if (typeIsPresent == 0) {
            type = null
        } else {
            // Any nonzero flag means the next value is a FilterType constant name.
            type = typeIsPresent.let { FilterType.CREATOR.createFromParcel(parcel) }
        }

        // Booleans travel as ints, so any nonzero value reads back as true.
        isMultiSelect = (parcel?.readInt() ?: 0) != 0
        operator = parcel?.readString()
        image = parcel?.readString()
        isEnabled = (parcel?.readInt() ?: 0) != 0
        selectedValues = parcel?.createStringArrayList()
    }

    /**
     * Creates filter entries from a parcel
     */
    class SearchFilterCreator : Parcelable.Creator<SearchFilter> {
        override fun createFromParcel(source: Parcel): SearchFilter {
            return SearchFilter(source)
        }

        override fun newArray(size: Int): Array<SearchFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This field is needed for Android to be
         * able to create new objects, individually or as arrays.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilter> = SearchFilterCreator()
    }
}
