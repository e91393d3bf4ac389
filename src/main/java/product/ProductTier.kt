/*
 * Models one tier of product choices and the options inside it, and carries it across Android
 * parcels. canBeEnabled and hasValidOptions both decide availability from selected option codes.
 * hasValidOptions asks each ProductTierOption, giving it every selected code from all tiers pooled
 * together. writeToParcel and ProductTierCreator must keep exactly the same field order, since the
 * parcel stores values without field names.
 */
package product

import android.os.Parcel
import android.os.Parcelable

data class ProductTier(
    val code: String = "",
    val name: String = "",
    val order: Int = 0,
    val type: SelectionType = SelectionType.RADIO,
    val maximumSelections: Int = 0,
    val isInShortage: Boolean = false,
    val dependentOptions: MutableList<String> = mutableListOf(),
    val freeOptions: Int = 0,
    val options: MutableList<ProductTierOption> = mutableListOf()
) : Parcelable {
    // Enabled when none of its dependent options is required or at least one of them is selected, and it is in stock.
    fun canBeEnabled(selectedTierOptionCodes: List<String>) =
        (dependentOptions.isEmpty() || dependentOptions.any { it in selectedTierOptionCodes }) && !isInShortage

    /**
     * Returns names in the order of options, not of selectedOptions. Codes that match no option
     * are ignored, and an empty selection gives an empty list.
     */
    fun getDescriptionExtras(selectedOptions: List<String>) =
        options.filter { it.code in selectedOptions }.map { it.name }

    /**
     * A null map counts as no selection. For example, {"A": ["x"], "B": ["y", "z"]} is flattened
     * to ["x", "y", "z"] before each option is checked. With no options at all the result is
     * false.
     */
    fun hasValidOptions(selectedOptions: Map<String, List<String>>?) =
        options.any { it.canBeEnabled(selectedOptions?.values?.flatten() ?: emptyList()) }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(code)
            writeString(name)
            writeInt(order)
            type.writeToParcel(parcel, flags)
            writeInt(maximumSelections)
            // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
            writeInt(if (isInShortage) 1 else 0)
            writeStringList(dependentOptions)
            writeInt(freeOptions)
            // The count lets createFromParcel know how many options to read back.
            writeInt(options.size)
            options.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    class ProductTierCreator : Parcelable.Creator<ProductTier> {
        override fun createFromParcel(parcel: Parcel): ProductTier = with(parcel) {
            ProductTier(
                code = readString()!!,
                name = readString()!!,
                order = readInt(),
                type = SelectionType.CREATOR.createFromParcel(parcel),
                maximumSelections = readInt(),
                isInShortage = readInt() != 0,
                dependentOptions = createStringArrayList()!!,
                freeOptions = readInt(),
                options = readInt().let { count ->
                    MutableList(count) { ProductTierOption.CREATOR.createFromParcel(parcel) }
                }
            )
        }

        override fun newArray(size: Int): Array<ProductTier?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTier> = ProductTierCreator()
    }
}
