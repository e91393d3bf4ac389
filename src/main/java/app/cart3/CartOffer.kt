/*
 * Represents one offer line in a cart: the offer, its prices, its cart products, quantity limits,
 * UI state, an optional message, a random UUID and a discount flag. It is passed through Android
 * parcels by hand. writeToParcel writes every field in a fixed order, with a 0/1 marker before
 * each nullable object, and CREATOR.createFromParcel reads them back in that same order. Any field
 * added or moved must change both sides the same way. calculatedPriceWithoutDiscount uses the
 * stored priceWithoutDiscount and falls back to the product prices when it is not positive.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.parcelableCreator
import offer.Offer

data class CartOffer(
    var offer: Offer? = null,
    var price: Double = 0.0,
    var priceWithoutDiscount: Double = 0.0,
    var totalPrice: Double = 0.0,
    var fullTotalPrice: Double = 0.0,
    var products: MutableList<CartProduct>? = null,
    var quantity: Int = 1,
    var maxQuantity: Int = Int.MAX_VALUE,
    var maxQuantitySnackView: Int = Int.MAX_VALUE,
    var maxQuantityProductName: String = "",
    var state: CartModels.State = CartModels.State(),
    val message: CartModels.Message? = null,
    var uuid: String = UUID.randomUUID().toString(),
    var showDiscount: Boolean = false

) : CartModels, Parcelable {


    /**
     * Returns priceWithoutDiscount when it is larger than zero, otherwise the sum
     * of the prices of the cart products whose price is larger than zero.
     */
    val calculatedPriceWithoutDiscount: Double
        get() {

            if (priceWithoutDiscount > 0.0) {
                return priceWithoutDiscount
            }

            // For example, with product prices 5.0, 0.0 and 3.0 the result is 8.0, because the
            // zero is skipped. A null product list gives 0.0.
            return products?.filter { it.price > 0.0 }?.map { it.price }?.sum() ?: 0.0
        }

    override fun writeToParcel(out: Parcel, flags: Int) {

        // The 0/1 marker tells createFromParcel whether an Offer follows, so a null offer takes up
        // only one int.
        when (offer) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                offer!!.writeToParcel(out, flags)
            }
        }

        out.writeDouble(price)
        out.writeDouble(priceWithoutDiscount)
        out.writeDouble(totalPrice)
        out.writeDouble(fullTotalPrice)

        when (products) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // The size goes before the elements, so the reader can presize its list and read
                // exactly that many CartProduct entries.
                out.writeInt(products!!.size)
                for (product in products!!) {
                    product.writeToParcel(out, flags)
                }
            }
        }

        out.writeInt(quantity)
        out.writeInt(maxQuantity)
        out.writeInt(maxQuantitySnackView)
        out.writeString(maxQuantityProductName)

        // State is never null, so it is written with no marker.
        state.writeToParcel(out, flags)

        when (message) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                message.writeToParcel(out, flags)
            }
        }

        out.writeString(uuid)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        out.writeInt(if (showDiscount) 1 else 0)
    }

    override fun describeContents(): Int {
        // Returns 0 because there are no special objects, such as file descriptors, in the
        // content.
        return 0
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CartOffer> = object : Parcelable.Creator<CartOffer> {
            override fun createFromParcel(parcel: Parcel): CartOffer {
                // Kotlin evaluates named arguments in the order they are written here, so this
                // order must match writeToParcel exactly. If two fields are swapped, every later
                // value is read from the wrong bytes.
                return CartOffer(
                    offer = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Offer.CREATOR.createFromParcel(parcel)
                    },
                    price = parcel.readDouble(),
                    priceWithoutDiscount = parcel.readDouble(),
                    totalPrice = parcel.readDouble(),
                    fullTotalPrice = parcel.readDouble(),
                    products = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Reads the element count that writeToParcel wrote after the 1 marker.
                        val size = parcel.readInt()
                        val list = ArrayList<CartProduct>(size)
                        for (i in 0 until size) {
                            list.add(CartProduct.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    quantity = parcel.readInt(),
                    maxQuantity = parcel.readInt(),
                    maxQuantitySnackView = parcel.readInt(),
                    maxQuantityProductName = parcel.readString()!!,
                    state = parcelableCreator<CartModels.State>().createFromParcel(parcel),
                    message = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<CartModels.Message>().createFromParcel(parcel)
                    },
                    uuid = parcel.readString()!!,
                    showDiscount = parcel.readInt() != 0
                )
            }

            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int): Array<CartOffer?> {
                return arrayOfNulls(size)
            }
        }
    }

}
