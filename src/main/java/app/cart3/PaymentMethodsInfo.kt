/*
 * Records which of six payment methods are accepted and parcels them as six ints in declaration
 * order, 1 for true and 0 for false; CREATOR reads them back in the same order, so moving one
 * write or read shifts every later flag.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodsInfo(
    val creditCard: Boolean,
    val cash: Boolean,
    val paypal: Boolean,
    val googlePay: Boolean,
    val ticketRestaurant: Boolean,
    val posOnDelivery: Boolean,
): Parcelable {

    /**
     * Returns 0 since no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, creditCard=true then cash=false writes 1 then 0.
        out.writeInt(if (this.creditCard) 1 else 0)
        out.writeInt(if (this.cash) 1 else 0)
        out.writeInt(if (this.paypal) 1 else 0)
        out.writeInt(if (this.googlePay) 1 else 0)
        out.writeInt(if (this.ticketRestaurant) 1 else 0)
        out.writeInt(if (this.posOnDelivery) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodsInfo?> {
        override fun createFromParcel(`in`: Parcel): PaymentMethodsInfo? {
            // Any non-zero int reads as true, so only an exact 0 gives false.
            return PaymentMethodsInfo(
                        creditCard = `in`.readInt() != 0 ,
                        cash = `in`.readInt() != 0,
                        paypal = `in`.readInt() != 0,
                        googlePay = `in`.readInt() != 0,
                        ticketRestaurant = `in`.readInt() != 0,
                        posOnDelivery = `in`.readInt() != 0
                    )
        }

        override fun newArray(size: Int): Array<PaymentMethodsInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "DomainPaymentMethodsInfo(creditCard=$creditCard, cash=$cash, paypal=$paypal, googlePay=$googlePay, ticketRestaurant=$ticketRestaurant, posOnDelivery=$posOnDelivery)"
    }
}
