/*
 * Describes one selectable option of a tier, whose enabled state and price can be overridden by
 * the first Dependency whose code is among the selected codes. With no such match, the option uses
 * its own price and stays enabled unless it is in shortage. Parcels carry the fields in a fixed
 * order, with the dependencies prefixed by their count.
 */
package product

import android.os.Parcel
import android.os.Parcelable

data class ProductTierOption(
    val code: String = "",
    val name: String = "",
    val price: Double = 0.0,
    val isSelected: Boolean = false,
    val isInShortage: Boolean = false,
    val dependencies: List<Dependency> = emptyList()
) : Parcelable {
    // Only the first dependency matching a selected code decides whether the option stays enabled.
    fun canBeEnabled(selectedOptionCodes: List<String>) =
        !isInShortage && (dependencies.firstOrNull { it.code in selectedOptionCodes }?.isEnabled ?: true)

    /**
     * Dependencies are scanned in list order, not selection order. With dependency a at 2.5 and
     * dependency b at 3.0, selecting [b, a] gives a price of 2.5.
     */
    fun getItemPrice(selectedCodes: List<String>) =
        dependencies.firstOrNull { it.code in selectedCodes }?.price ?: this.price

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(code)
            writeString(name)
            writeDouble(price)
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isInShortage) 1 else 0)
            // The size comes before the items so the creator can rebuild exactly that many
            // dependencies.
            writeInt(dependencies.size)
            dependencies.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    class ProductTierOptionCreator : Parcelable.Creator<ProductTierOption> {
        override fun createFromParcel(parcel: Parcel): ProductTierOption = with(parcel) {
            ProductTierOption(
                code = readString()!!,
                name = readString()!!,
                price = readDouble(),
                isSelected = readInt() != 0,
                isInShortage = readInt() != 0,
                dependencies = readInt().let { count ->
                    MutableList(count) { Dependency.CREATOR.createFromParcel(parcel) }
                }
            )
        }

        override fun newArray(size: Int): Array<ProductTierOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTierOption> = ProductTierOptionCreator()
    }
}
