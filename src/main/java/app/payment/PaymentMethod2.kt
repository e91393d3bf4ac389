package app.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * The ways an order can be paid. [apiKey] is how orders and order attributes name it, [value] how
 * the cart and tracking name it, [valueForCart] what a cart submission sends for it.
 */
enum class PaymentMethod2(val apiKey: String, val value: String, val valueForCart: String) : Parcelable {
    CASH("cash", "cash", "cash"),
    CREDIT_CARD("credit_card", "credit_card", "credit_card"),
    PIRAEUS_CREDIT_CARD("piraeus_credit_card", "piraeus_credit_card", "piraeus_credit_card"),
    PAYPAL("paypal", "paypal", "paypal"),
    PAYPAL_VAULT("paypal_vault", "paypal_vault", "paypal"),
    GOOGLE_PAY("google_pay", "google_pay", "google_pay");

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod2> = object : Parcelable.Creator<PaymentMethod2> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod2 = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<PaymentMethod2?> = arrayOfNulls(size)
        }
    }
}
