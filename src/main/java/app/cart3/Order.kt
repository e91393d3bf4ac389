/*
 * Holds an order under Gson JSON names and moves it between Android components as a Parcel.
 * writeToParcel emits fields in one fixed order, and OrderCreator.createFromParcel reads them back
 * in exactly that order, so any added or reordered field must change both sides together. Nullable
 * objects and boxed numbers travel behind an int presence flag, 0 for null and 1 for present,
 * while strings and string lists rely on Parcel's own null handling. The nested OrderCharge and
 * Coordinates use the same scheme and are parceled inline within Order.
 */
package app.cart3

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class Order(
        @SerializedName("user_id") var sessionId: String? = null,
        @SerializedName("restaurant_id") var restaurantId: Long = 0,
        @SerializedName("address_id") var addressId: Long = 0,
        @SerializedName("created") var created: String? = null,
        @SerializedName("products") var products: List<CartProduct?>? = null,
        @SerializedName("coupons") var mCoupons: MutableList<String?>? = null,
        @SerializedName("discount") var mDiscounts: MutableList<String?>? = null,
        @SerializedName("amount") var amount: Double = 0.0,
        @SerializedName("payment_method") var paymentMethod: String? = null,
        @SerializedName("payment_token") var paymentToken: String? = null,
        @SerializedName("payment_data") var paymentData: Any? = null,
        @SerializedName("transport_method") var transportMethod: DeliveryMethodOption? = null,
        @SerializedName("coordinates") var coordinates: Coordinates? = null,
        @SerializedName("csr") var csr: OrderCharge? = null,
        @SerializedName("attributes") var orderAttributes: MutableList<String>? = null,
        @SerializedName("small_order_fee") var smallOrderFee: Double? = null,
        @SerializedName("comments") var comment: String? = null,
        @SerializedName("step") var orderStep: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Assigns a new Coordinates object rather than mutating the existing one, so a reference read
     * earlier keeps its old values.
     */
    fun setCoordinates(latitude: Double, longitude: Double) {
        coordinates = Coordinates(latitude, longitude)
    }

    /**
     * A null argument leaves transportMethod unchanged, so clearing it needs a direct assignment
     * to the property.
     */
    fun setTransportMethod(selectedMethod: SelectedTransportMethod?) {
        if (selectedMethod != null) {
            transportMethod = selectedMethod.option
        }
    }

    /**
     * Treats the coupons list as holding one coupon: the getter reads only the first entry and
     * returns null for a null or empty list.
     */
    var coupon: String?
        get() = mCoupons?.firstOrNull()
        set(value) {
            // The setter always leaves exactly one element; assigning null yields a list holding
            // one null, which the getter reports as null although mCoupons is not empty.
            if (mCoupons == null) {
                mCoupons = mutableListOf()
                mCoupons!!.add(value)
            } else {
                mCoupons!!.clear()
                mCoupons!!.add(value)
            }
        }

    /**
     * Same single-value rule as coupon, applied to the discounts list.
     */
    var discount: String?
        get() = mDiscounts?.firstOrNull()
        set(value) {
            if (mDiscounts == null) {
                mDiscounts = mutableListOf()
                mDiscounts!!.add(value)
            } else {
                mDiscounts!!.clear()
                mDiscounts!!.add(value)
            }
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sessionId)
        out.writeLong(restaurantId)
        out.writeLong(addressId)
        out.writeString(created)
        // Nullable values are preceded by a 0/1 presence flag
        if (products == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // After the flag, the size comes before the elements, and each element carries its own
            // flag; for example [p, null] writes 1, 2, 1, p's fields, 0.
            out.writeInt(products!!.size)
            for (product in products!!) {
                if (product == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    product.writeToParcel(out, flags)
                }
            }
        }
        // writeStringList stores a null list with its own marker, so no presence flag is written
        // here; createStringArrayList on the reading side restores null.
        out.writeStringList(mCoupons)
        out.writeStringList(mDiscounts)
        out.writeDouble(amount)
        out.writeString(paymentMethod)
        out.writeString(paymentToken)
        // writeValue tags the value with its type and accepts only types Parcel can write; an
        // unsupported paymentData makes this call throw.
        out.writeValue(paymentData)

        if (transportMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            transportMethod!!.writeToParcel(out, flags)
        }

        if (coordinates == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            coordinates!!.writeToParcel(out, flags)
        }

        if (csr == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            csr!!.writeToParcel(out, flags)
        }

        out.writeStringList(orderAttributes)

        // smallOrderFee is a boxed Double, so it needs a flag; amount above is primitive and is
        // always written.
        if (smallOrderFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(smallOrderFee!!)
        }

        out.writeString(comment)
        out.writeString(orderStep)
    }

    class OrderCreator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {

            // Each read below mirrors one write in writeToParcel, in the same order; reading one
            // field too many or too few shifts every later value.
            val sessionId = parcel.readString()
            val restaurantId = parcel.readLong()
            val addressId = parcel.readLong()
            val date = parcel.readString()

            // When the flag is 0 the list is null and neither the size nor any elements are read;
            // otherwise n elements are read, each null when its own flag is 0.
            val prod = if (parcel.readInt() == 0) null else {
                val n = parcel.readInt()
                val pr = ArrayList<CartProduct?>(n)
                var i = 0
                while (i < n) {
                    pr.add(if (parcel.readInt() == 0) null else CartProduct.CREATOR.createFromParcel(parcel))
                    i += 1
                }
                pr
            }

            val coupon = parcel.createStringArrayList()
            val discount = parcel.createStringArrayList()

            val amount = parcel.readDouble()
            val paymentMethod = parcel.readString()
            val paymentToken = parcel.readString()
            // The class loader of Order resolves Parcelable or Serializable types that writeValue
            // tagged for paymentData.
            val paymentData = parcel.readValue(Order::class.java.classLoader)

            val transportMethod = if (parcel.readInt() == 0) null else DeliveryMethodOption.CREATOR.createFromParcel(parcel)
            val coordinates = if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(parcel)
            val csr = if (parcel.readInt() == 0) null else OrderCharge.CREATOR.createFromParcel(parcel)

            val attributes = parcel.createStringArrayList()
            // The flag decides whether a double follows; without it a null fee and 0.0 could not
            // be told apart.
            val fee = if (parcel.readInt() == 0) null else parcel.readDouble()
            val comment = parcel.readString()
            val orderStep = parcel.readString()

            return Order(sessionId, restaurantId, addressId, date, prod,
                    coupon, discount, amount, paymentMethod, paymentToken,
                paymentData, transportMethod, coordinates, csr, attributes, fee, comment, orderStep)
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A charge with optional id, amount and type, parceled with the same presence-flag scheme as
     * Order.
     */
    class OrderCharge(
            @SerializedName("id") var id: String? = null,
            @SerializedName("amount") var mAmount: Double? = null,
            @SerializedName("type") var type: AmountMode? = null) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Returns 0.0 when mAmount is null, so callers summing charges never get null.
         */
        fun getAmount(): Double {
            return mAmount ?: 0.0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            if (mAmount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(mAmount!!)
            }

            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                type!!.writeToParcel(out, flags)
            }
        }

        class OrderChargeCreator : Parcelable.Creator<OrderCharge> {
            override fun createFromParcel(parcel: Parcel): OrderCharge {
                // Reads id, then the amount flag and value, then the type flag and value, matching
                // writeToParcel through left-to-right argument evaluation.
                return OrderCharge(parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else AmountMode.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OrderCharge?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField 
            val CREATOR = OrderChargeCreator()
        }
    }

    /**
     * Latitude and longitude are non-null primitives, so they are parceled as two bare doubles,
     * latitude first, with no presence flag.
     */
    class Coordinates(
            @SerializedName("latitude") var latitude: Double,
            @SerializedName("longitude") var longitude: Double) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeDouble(latitude)
            out.writeDouble(longitude)
        }

        class CoordinatesCreator : Parcelable.Creator<Coordinates> {
            override fun createFromParcel(parcel: Parcel): Coordinates {
                return Coordinates(parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<Coordinates?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField 
            val CREATOR = CoordinatesCreator()
        }
    }

    companion object {
        @JvmField 
        val CREATOR = OrderCreator()
    }
}
