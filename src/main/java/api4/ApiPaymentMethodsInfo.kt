/*
 * Records which payment methods are accepted as six nullable flags parsed by Gson, and passes them
 * through an Android Parcel. Every flag uses the same two-step encoding: a presence int, then 1 or
 * 0 for the value only when the flag is non-null. PaymentMethodsInfoCreator reads the six flags in
 * constructor order, which must match the write order in writeToParcel exactly.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiPaymentMethodsInfo(
        @SerializedName("credit_card") var creditCard: Boolean?,
        @SerializedName("cash") var cash: Boolean?,
        @SerializedName("paypal") var paypal: Boolean?,
        @SerializedName("google_pay") var googlePay: Boolean?,
        @SerializedName("ticket_restaurant") var ticketRestaurant: Boolean?,
        @SerializedName("pos_on_delivery") var posOnDelivery: Boolean?
) :
        Parcelable {

    class PaymentMethodsInfoCreator : Parcelable.Creator<ApiPaymentMethodsInfo> {
        /**
         * Each argument consumes one int for a null flag or two for a set one, so 6 to 12 ints in
         * total. For example, creditCard true and the rest null reads 1, 1, then five 0s.
         */
        override fun createFromParcel(source: Parcel): ApiPaymentMethodsInfo = ApiPaymentMethodsInfo(
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0
        )

        override fun newArray(size: Int): Array<ApiPaymentMethodsInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order. Reordering them here without changing the creator
     * misaligns every later flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        creditCard?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        cash?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        paypal?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        googlePay?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        ticketRestaurant?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        posOnDelivery?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiPaymentMethodsInfo> = PaymentMethodsInfoCreator()
    }
}
