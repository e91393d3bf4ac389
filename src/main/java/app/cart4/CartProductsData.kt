/*
 * Holds a cart as one mixed list of CartModels entries plus an optional list of OrderProduct
 * items, and carries both across Android Parcels. The getters split the mixed list by subtype, and
 * getMergedProductsAndOffers joins the products inside each offer with the plain products.
 * writeToParcel and CREATOR.createFromParcel must handle the two lists in the same order. For each
 * list that order is a presence flag, then the size, then each element.
 */
package app.cart4

import android.os.Parcel
import android.os.Parcelable
import app.cart3.CartModels
import app.cart3.CartOffer
import app.cart3.CartProduct
import domain.order.OrderProduct

data class CartProductsData(

    var cartItems: MutableList<CartModels>? = mutableListOf(),

    var userOrderProduct: MutableList<OrderProduct>? = null

) : Parcelable {

    fun getCartOffers(): MutableList<CartOffer>? =
        cartItems?.filterIsInstance<CartOffer>()?.toMutableList()

    fun getCartProducts(): MutableList<CartProduct>? =
        cartItems?.filterIsInstance<CartProduct>()?.toMutableList()

    /**
     * Offer contents come first, then plain products. For example, [P1, O1(A, B), P2] gives [A, B,
     * P1, P2]. With no offers, the result is getCartProducts() as is, which is null when cartItems
     * is null. An offer whose products are null adds nothing.
     */
    fun getMergedProductsAndOffers(): List<CartProduct>? {
        val offers = getCartOffers()
        if (offers.isNullOrEmpty()) {
            return getCartProducts()
        }

        val offerProducts = mutableListOf<CartProduct>()
        offers.forEach { offer -> offerProducts.addAll(offer.products.orEmpty()) }
        return (offerProducts + getCartProducts().orEmpty()).toMutableList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for a null list, so the reader skips the size. Otherwise it writes 1, the size,
        // then each element.
        if (cartItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cartItems?.size?.let { parcel.writeInt(it) }
            cartItems?.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (userOrderProduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userOrderProduct?.size?.let { parcel.writeInt(it) }
            userOrderProduct?.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CartProductsData> {
        override fun createFromParcel(parcel: Parcel): CartProductsData {
            return CartProductsData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads exactly as many elements as the stored size. The reads must keep the
                    // same order as writeToParcel, or the second list's flag is read from the
                    // wrong position.
                    MutableList(parcel.readInt()) { parcel.readParcelable<CartModels>(CartProductsData::class.java.classLoader)!! }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    MutableList(parcel.readInt()) { parcel.readParcelable<OrderProduct>(CartProductsData::class.java.classLoader)!! }
                })
        }

        override fun newArray(size: Int): Array<CartProductsData?> {
            return arrayOfNulls(size)
        }
    }
}
