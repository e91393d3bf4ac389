/*
 * Represents one tier of an offer: a titled group of products with an optional quantity. The
 * availability helpers treat an item as available when isInShortage is false, and the Parcelable
 * code writes fields in the order createFromParcel reads them.
 */
package offer

import android.os.Parcel
import android.os.Parcelable
import product.Product

data class OfferTier(
    val offerLine: Long,

    val title: String,

    val quantity: Int?,

    val items: List<Product>
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Null when items is empty or every item is in shortage.
     */
    val firstAvailableItem: Product?
        get() = items.firstOrNull { !it.isInShortage }

    /**
     * True only when exactly one item is not in shortage, e.g. three items with two in shortage.
     */
    fun isSingleChoice(): Boolean {
        val availableItemsCount = items.count { !it.isInShortage }
        return availableItemsCount == 1
    }

    /**
     * When isSingleChoice holds there is an available item, and the check passes only if its
     * isQuickAdd equals false.
     */
    fun isSingleNotQuickChoice() =
        isSingleChoice() && firstAvailableItem?.isQuickAdd == false

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(offerLine)
        out.writeString(title)
        // A null quantity is written as a lone 0 flag; a value is written as 1 followed by the
        // value, matching the conditional read.
        if (quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(quantity)
        }
        out.writeInt(items.size)
        for (item in items) item.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferTier> = object : Parcelable.Creator<OfferTier> {
            override fun createFromParcel(parcel: Parcel): OfferTier = OfferTier(
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                MutableList(parcel.readInt()) { Product.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<OfferTier?> = arrayOfNulls(size)
        }
    }
}
