/*
 * Carries a list of featured items, with a start position, a filter flag and a shop type, through
 * an Android Parcel. The item count goes first, then each item in FeaturedItem's own layout, then
 * the remaining fields. The creator reads them back in that exact order.
 */
package featured

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView.ShopDataModel.ShopType

data class FeaturedItemListStory(
    val items: List<FeaturedItem>,
    val startPosition: Int?,
    val hasFilters: Boolean,
    val shopType: ShopType,
) : Parcelable {

    class FeaturedItemListCreator : Parcelable.Creator<FeaturedItemListStory> {

        override fun createFromParcel(source: Parcel): FeaturedItemListStory =
            FeaturedItemListStory(
                items = mutableListOf<FeaturedItem>().apply {
                    // The count is read once when the range is built, so each loop pass reads
                    // exactly one item. An empty list writes and reads a count of zero.
                    for (i in 0 until source.readInt()) {
                        add(FeaturedItem.CREATOR.createFromParcel(source))
                    }
                },
                startPosition = if (source.readInt() == 0) null else source.readInt(),
                hasFilters = source.readInt() != 0,
                shopType = ShopType.valueOf(source.readString()!!),
            )

        override fun newArray(size: Int): Array<FeaturedItemListStory?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(items.size)
        // Items are written inline with no class header, so they must be read back through
        // FeaturedItem.CREATOR directly.
        items.forEach { it.writeToParcel(out, flags) }
        // presence flag, followed by the value when present
        if (startPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(startPosition)
        }
        out.writeInt(if (hasFilters) 1 else 0)
        out.writeString(shopType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedItemListStory> = FeaturedItemListCreator()
    }
}
