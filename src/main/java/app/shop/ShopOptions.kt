/*
 * Holds the options for opening a shop screen, such as the restaurant by id or slug, payment
 * method, item, offer, cart flags and event origins, and makes them Parcelable. writeToParcel
 * writes every property in constructor order, and CREATOR reads them back by position in that same
 * order, so adding, removing or reordering a property means changing both sides identically.
 */
package app.shop

import android.os.Parcel
import android.os.Parcelable
import app.cart3.ShopViewType
import app.payment.PaymentMethod2

data class ShopOptions(

    var restaurantId: Long? = null,
    var restaurantSlug: String? = null,
    var paymentMethod: PaymentMethod2? = null,
    var menuItemCode: String? = null,
    var offerId: Long? = null,
    var deliveryType: String? = null,
    var isMarkAsSelected: Boolean = false,
    var isOpenCart: Boolean = false,
    var isLoadAndOpenCart: Boolean = false,
    var isChainModel: Boolean = false,
    var shopType: ShopViewType? = null,
    var addProductToBasketIfSimple: Boolean = false,
    val autoAcceptAvailableJalnetecOffer: Boolean = false,
    var eventOrigin: String? = null,
    var productEventOrigin: String? = null,
    var categoryCode: String? = null,
    var catalogBody: String? = null,
    var title: String? = null,
    var view: ShopViewType? = null,
    var languageChanged: Boolean = false,
    var productSlug: String? = null,
    var cartConfirmResume: Boolean = true
) : Parcelable {

    /**
     * The two secondary constructors differ only by Long? versus String?, so a bare null argument
     * matches both and needs a typed value.
     */
    constructor(id: Long?) : this(restaurantId = id)
    constructor(slug: String?) : this(restaurantSlug = slug)

    fun hasMenuItemCode() = menuItemCode != null

    fun hasPaymentMethod() = paymentMethod != null

    /**
     * Opening the cart directly, or loading it first, means the jalnetec step is skipped.
     */
    fun skipJalnetec(): Boolean = this.isOpenCart || this.isLoadAndOpenCart

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // A nullable Long is written as a presence flag and then the value, so 42 writes 1
            // then 42, while null writes only 0.
            restaurantId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(restaurantSlug)
            // Nullable Parcelable fields go through writeParcelable and are read back with this
            // class's class loader.
            writeParcelable(paymentMethod, flags)
            writeString(menuItemCode)
            offerId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(deliveryType)
            writeInt(if (isMarkAsSelected) 1 else 0)
            writeInt(if (isOpenCart) 1 else 0)
            writeInt(if (isLoadAndOpenCart) 1 else 0)
            writeInt(if (isChainModel) 1 else 0)
            writeParcelable(shopType, flags)
            writeInt(if (addProductToBasketIfSimple) 1 else 0)
            // This property is a val, but it is still written and restored like the others.
            writeInt(if(autoAcceptAvailableJalnetecOffer) 1 else 0)
            writeString(eventOrigin)
            writeString(productEventOrigin)
            writeString(categoryCode)
            writeString(catalogBody)
            writeString(title)
            writeParcelable(view, flags)
            writeInt(if (languageChanged) 1 else 0)
            writeString(productSlug)
            // Its default is true, but the parcel always carries the real value, so false survives
            // a round trip.
            writeInt(if (cartConfirmResume) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopOptions> {
            override fun createFromParcel(inParcel: Parcel) = inParcel.run {
                // Arguments are positional, so each read must line up with the matching write
                // above. A zero flag gives a null Long, and any nonzero int reads as true.
                ShopOptions(
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    readParcelable(ShopOptions::class.java.classLoader),
                    readString(),
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readParcelable(ShopOptions::class.java.classLoader),
                    readInt() != 0,
                    readInt() != 0,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readParcelable(ShopOptions::class.java.classLoader),
                    readInt() != 0,
                    readString(),
                    readInt() != 0
                )
            }

            // Creates an array of the given size with every slot null.
            override fun newArray(size: Int) = Array<ShopOptions?>(size) { null }
        }
    }
}
