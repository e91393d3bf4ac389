/*
 * Models a purchasable offer (prices, images, tiers, badge and cart flags) and makes it Parcelable
 * so it can be passed between Android components. writeToParcel writes the fields in a fixed
 * sequence, and CREATOR.createFromParcel reads them back by position in that same sequence, so
 * adding, removing or reordering a field means changing both together. A nullable nested badge is
 * preceded by a 0/1 presence flag, the tier list by its size, and booleans are stored as ints.
 * forceQuickSubscription is derived from the tag and addToCart rather than stored.
 */
package offer

import badge.Badge
import android.os.Parcel
import android.os.Parcelable
import app.search.model.CartItem
import app.search.model.Priority

data class Offer(
    val id: Long = -1,

    var title: String = "",

    var description: String? = null,

    val price: Double = 0.0,

    val transportMethods: List<String> = emptyList(),

    val badge: Badge? = null,

    val tiers: List<OfferTier> = emptyList(),

    val originalImageUrl: String? = null,

    val originalBlurHash: String? = null,

    val menuImageUrl: String? = null,

    val menuBlurHash: String? = null,

    val requiresConsent: Boolean = false,

    val metricUnitDescription: String? = null,

    val sizeInfo: String? = null,

    val priceWithoutDiscount: Double = 0.0,

    val maxQuantity: Int = Int.MAX_VALUE,

    val isAvailable: Boolean = true,

    val minimumPrice: String? = null,

    override val precision: Priority = Priority.HIGH,

    val showDiscount: Boolean = false,

    val tag: String? = null,

    val addToCart: Boolean = true
) : Parcelable, CartItem {

    /**
     * Compares case-insensitively against PRO_DEALS_TAG; a null tag yields false because null ==
     * true is false.
     */
    private fun isProDeals(): Boolean = tag?.equals(PRO_DEALS_TAG, ignoreCase = true) == true

    /**
     * True only for a pro deals tag with addToCart false, e.g. tag "Pro Deals" and addToCart false
     * gives true, while addToCart true gives false.
     */
    val forceQuickSubscription: Boolean
        get() = isProDeals() && !addToCart

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeString(description)
        out.writeDouble(price)
        out.writeStringList(transportMethods)
        // The 0/1 flag tells createFromParcel whether a badge follows, since a null badge writes
        // nothing else.
        if (badge == null) out.writeInt(0) else {
            out.writeInt(1)
            badge.writeToParcel(out, flags)
        }
        // The size goes first so the reader can build a list of exactly that many tiers.
        out.writeInt(tiers.size)
        for (tier in tiers) tier.writeToParcel(out, flags)
        out.writeString(originalImageUrl)
        out.writeString(originalBlurHash)
        out.writeString(menuImageUrl)
        out.writeString(menuBlurHash)
        out.writeInt(if (requiresConsent) 1 else 0)
        out.writeString(metricUnitDescription)
        out.writeString(sizeInfo)
        out.writeDouble(priceWithoutDiscount)
        out.writeInt(maxQuantity)
        out.writeInt(if (isAvailable) 1 else 0)
        out.writeString(minimumPrice)
        // Priority is stored by enum name; reading it back uses valueOf, which throws
        // IllegalArgumentException for a name that is not a constant.
        out.writeString(precision.name)
        out.writeInt(if (showDiscount) 1 else 0)
        out.writeString(tag)
        out.writeInt(if (addToCart) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {
            // Arguments are positional and follow the write order; title, transportMethods and
            // precision are read with !!, so a null there throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): Offer = Offer(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble(),
                parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
                MutableList(parcel.readInt()) { OfferTier.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                Priority.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Offer?> = arrayOfNulls(size)
        }

        @Deprecated("")
        const val PRO_DEALS_TAG: String = "pro deals"
    }
}
