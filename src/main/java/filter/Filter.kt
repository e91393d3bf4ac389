/*
 * Holds one filter: its key, display name, the values it offers and the value strings currently
 * selected. It travels between Android components as a Parcelable. writeToParcel and FilterCreator
 * must keep the same field order, with the values list preceded by its count. Equality ignores the
 * order and duplicates of selected values. A value named "ranking" is left out of the selected
 * list and is kept selected by reset.
 */
package filter

import android.os.Parcel
import android.os.Parcelable

data class Filter(
    val key: String,
    var name: String,
    val image: String? = null,
    val selectedValues: MutableList<String>,
    val type: FilterType,
    val values: List<FilterValue>
) : Parcelable {

    // Selected values, leaving out the "ranking" value
    fun getSelectedFilterValues(): List<FilterValue> {
        val list = mutableListOf<FilterValue>()
        for (filterValue in values){
            // The result follows the order of values, not selectedValues: values [a, b, ranking]
            // with selected [ranking, b, a] gives [a, b].
            if (filterValue.value != "ranking" && this.selectedValues.contains(filterValue.value)){
                list.add(filterValue)
            }
        }
        return list
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = FilterCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(name)
        out.writeString(image)
        out.writeStringList(selectedValues)
        // The type is stored by its enum constant name; valueOf in the creator throws if the name
        // matches no FilterType constant.
        out.writeString(type.name)
        // The count goes first so the creator knows how many FilterValue records follow inline.
        out.writeInt(values.size)
        for (filterValue in values){
            filterValue.writeToParcel(out, flags)
        }
    }

    class FilterCreator : Parcelable.Creator<Filter>{
        override fun createFromParcel(parcel: Parcel): Filter {
            // Reads follow writeToParcel's order exactly. The !! throws if key, name, the selected
            // list or the type came back null.
            return Filter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                FilterType.valueOf(parcel.readString()!!),
                MutableList(parcel.readInt()) { FilterValue.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Filter

        if (key != other.key) return false
        if (name != other.name) return false
        if (image != other.image) return false
        // Selected values are compared regardless of order
        if (selectedValues.toSet() != other.selectedValues.toSet()) return false
        if (type != other.type) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        // Uses the set of selected values so that equal filters hash equally.
        result = 31 * result + selectedValues.toSet().hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

    /**
     * Selections are cleared in place, then "ranking" is reselected only if values has such an
     * entry; otherwise selectedValues ends up empty.
     */
    fun reset(){
        this.selectedValues.clear()
        values.find { it.value == "ranking" }?.let {
            selectedValues.add(it.value)
        }
    }
}
