/*
 * Models one product line of an order, including its quantity, offer flags, prices, images, badge
 * and replaced products, and lets it travel through an Android Parcel. writeToParcel emits a fixed
 * sequence of values and CREATOR reads the same sequence back, so the two must always change
 * together. Nested images, badge and replaced products are handed to their own writers and
 * creators inline in the same stream. Equality and hashing are hand-written and cover only some
 * fields, so quantity and several other fields have no effect on matching.
 */
package domain.order

import app.cart3.CartModels
import badge.Badge
import android.os.Parcel
import android.os.Parcelable

data class OrderProduct(
    val itemCode: String? = null,
    val name: String? = null,
    var quantity: Int? = null,
    val comment: String? = null,
    val customisation: String? = null,
    val inShortage: Boolean? = null,
    val isOffer: Boolean? = null,
    val offerDiscount: Boolean? = null,
    val offerBundle: Int = 0,
    val price: Double = 0.0,
    val priceWithoutDiscount: Double = 0.0,
    val metricDescription: String? = null,
    val sizeInfo: String? = null,
    val images: DomainUserOrderProductImage? = null,
    val badge: Badge? = null,
    val replacedProducts: List<DomainReplacedProduct>? = null,
    val trackingProductId: String? = null,
    val showDiscount: Boolean = false
) : Parcelable, CartModels {

    /**
     * Returns the original image string, or an empty string when images or its original is null,
     * so callers always get a non-null value.
     */
    val image
        get() = images?.original ?: ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProduct> = object : Parcelable.Creator<OrderProduct> {
            override fun createFromParcel(parcel: Parcel): OrderProduct {
                // Each nullable value is preceded by a presence int: 0 means null and nothing
                // follows, anything else means the value comes next. For example, a quantity of 3
                // is stored as 1 then 3 and read back as 3, while a null quantity is a single 0.
                return OrderProduct(
                    itemCode = parcel.readString(),
                    name = parcel.readString(),
                    quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                    comment = parcel.readString(),
                    customisation = parcel.readString(),
                    inShortage = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isOffer = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    offerDiscount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    offerBundle = parcel.readInt(),
                    price = parcel.readDouble(),
                    priceWithoutDiscount = parcel.readDouble(),
                    metricDescription = parcel.readString(),
                    sizeInfo = parcel.readString(),
                    images = if (parcel.readInt() == 0) null else DomainUserOrderProductImage.CREATOR.createFromParcel(
                        parcel
                    ),
                    badge = if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
                    replacedProducts = if (parcel.readInt() == 0) null else arrayListOf<DomainReplacedProduct>().apply {
                        // Reads the element count that was written before the list, then rebuilds
                        // that many entries in order. A count of 0 gives an empty list rather than
                        // null.
                        for (i in 0 until parcel.readInt()) {
                            add(
                                DomainReplacedProduct.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    trackingProductId = parcel.readString(),
                    showDiscount = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OrderProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Nullable values are preceded by a 0/1 presence marker
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemCode)
        out.writeString(name)
        // quantity is a var, so Kotlin cannot smart-cast it after the null check, and the value is
        // taken with !! instead.
        if(quantity == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(quantity!!)
        }
        out.writeString(comment)
        out.writeString(customisation)
        if(inShortage == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // A non-null Boolean becomes two ints, a 1 for present and then 1 or 0 for its value,
            // so false is stored as 1, 0 and null as a single 0.
            out.writeInt(if(inShortage) 1 else 0)
        }
        if(isOffer == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(isOffer) 1 else 0)
        }
        if(offerDiscount == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(offerDiscount) 1 else 0)
        }
        out.writeInt(offerBundle)
        out.writeDouble(price)
        out.writeDouble(priceWithoutDiscount)
        out.writeString(metricDescription)
        out.writeString(sizeInfo)
        if(images == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The five image strings go straight into this same parcel after the marker, matching
            // DomainUserOrderProductImage.CREATOR on the reading side.
            images.writeToParcel(out, flags)
        }
        if(badge == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            badge.writeToParcel(out, flags)
        }
        if(replacedProducts == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The size comes before the elements so the reader knows how many
            // DomainReplacedProduct entries to rebuild.
            out.writeInt(replacedProducts.size)
            for(replacedProduct in replacedProducts){
                replacedProduct.writeToParcel(out, flags)
            }
        }
        out.writeString(trackingProductId)
        // showDiscount is non-null, so it is written as a single 1 or 0 with no presence marker.
        out.writeInt(if(showDiscount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Identity is based on item code, name, comment, customisation and price only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // For null, other?.javaClass is null, so null is never equal to a product.
        if (javaClass != other?.javaClass) return false

        other as OrderProduct

        if (itemCode != other.itemCode) return false
        if (name != other.name) return false
        if (comment != other.comment) return false
        if (customisation != other.customisation) return false
        // Two lines with the same item but different quantity, badge or images count as equal, so
        // a set or a map keyed by OrderProduct keeps only one of them.
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same five fields that equals compares, so equal products get equal hash
        // codes. Null strings contribute 0.
        var result = itemCode.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + customisation.hashCode()
        result = 31 * result + price.hashCode()
        return result
    }

}
