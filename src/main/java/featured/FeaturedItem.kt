/*
 * Carries one featured product and its shop through an Android Parcel. A Parcel holds no field
 * names, so writeToParcel and createFromParcel must handle the same eleven values in the same
 * order. The shop type travels as its enum name.
 */
package featured

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView.ShopDataModel.ShopType

data class FeaturedItem(
    val coverUrl: String,
    val coverBlurHash: String?,
    val productCode: String,
    val productName: String,
    val restaurantId: Long,
    val restaurantName: String,
    val price: Double,
    val shopType: ShopType,
    val logoUrl: String,
    val logoBlurHash: String?,
    val productDescription: String,
) : Parcelable {

    class FeaturedItemCreator : Parcelable.Creator<FeaturedItem> {

        /**
         * Non-null strings are read with !!, so a null in a slot that writeToParcel always fills
         * throws here. valueOf throws if the stored name matches no ShopType constant.
         */
        override fun createFromParcel(source: Parcel): FeaturedItem =
            FeaturedItem(
                coverUrl = source.readString()!!,
                coverBlurHash = source.readString(),
                productCode = source.readString()!!,
                productName = source.readString()!!,
                restaurantId = source.readLong(),
                restaurantName = source.readString()!!,
                price = source.readDouble(),
                shopType = ShopType.valueOf(source.readString()!!),
                logoUrl = source.readString()!!,
                logoBlurHash = source.readString(),
                productDescription = source.readString()!!,
            )

        override fun newArray(size: Int): Array<FeaturedItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(coverUrl)
        // The nullable blur hashes are written even when null and come back as null.
        out.writeString(coverBlurHash)
        out.writeString(productCode)
        out.writeString(productName)
        out.writeLong(restaurantId)
        out.writeString(restaurantName)
        out.writeDouble(price)
        out.writeString(shopType.name)
        out.writeString(logoUrl)
        out.writeString(logoBlurHash)
        out.writeString(productDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedItem> = FeaturedItemCreator()
    }
}
