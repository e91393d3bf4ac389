/*
 * Carries a summary of a past order (shop, payment, price, submission date and products) in a form
 * that can be written to a Parcel and rebuilt from it. writeToParcel and CREATOR.createFromParcel
 * walk the fields in the same fixed order, so adding or moving a field means changing both
 * together.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import app.cart3.ShopViewType
import app.payment.PaymentMethod2
import domain.order.OrderProduct
import java.util.Date

data class OrderInfo(
    val orderId: Long,
    val shopName: String,
    val shopId: Long,
    val shopLogo: String?,
    val submissionDate: Date?,
    val paymentType: PaymentMethod2,
    val price: Double,
    val products: List<OrderProduct>,
    val verticalType: ShopViewType = ShopViewType.LIST
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orderId)
        out.writeString(shopName)
        out.writeLong(shopId)
        out.writeString(shopLogo)
        // The date goes through Java serialization, so a null date is written and read back as
        // null.
        out.writeSerializable(submissionDate)
        out.writeParcelable(paymentType, flags)
        out.writeDouble(price)
        // The list is written as its size followed by each product. For example, two products give
        // 2, p1, p2, and the reader uses the count to know how many entries to read.
        out.writeInt(products.size)
        for (product in products) {
            out.writeParcelable(product, flags)
        }
        out.writeParcelable(verticalType, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderInfo> {
        override fun createFromParcel(parcel: Parcel): OrderInfo {
            val orderId = parcel.readLong()
            val shopName = parcel.readString()
            val shopId = parcel.readLong()
            val shopLogo = parcel.readString()
            val submissionDate = parcel.readSerializable() as Date?
            val paymentMethod =
                parcel.readParcelable<PaymentMethod2>(OrderInfo::class.java.classLoader)
            val price = parcel.readDouble()
            val products = mutableListOf<OrderProduct?>()
            repeat(parcel.readInt()) {
                products.add(parcel.readParcelable(OrderInfo::class.java.classLoader))
            }
            val verticalType =
                parcel.readParcelable<ShopViewType>(OrderInfo::class.java.classLoader)

            // shopName, paymentMethod and verticalType are asserted non-null here, because the
            // parcel does not record whether they are present.
            return OrderInfo(
                orderId,
                shopName!!,
                shopId,
                shopLogo,
                submissionDate,
                paymentMethod!!,
                price,
                products as List<OrderProduct>,
                verticalType!!
            )
        }

        override fun newArray(size: Int): Array<OrderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
