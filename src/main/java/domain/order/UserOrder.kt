/*
 * An immutable order record that Android can carry across components by writing it to and
 * rebuilding it from a Parcel, plus two checks on whether the order can be tracked.
 * `writeToParcel` writes every field in one fixed sequence, and `CREATOR.createFromParcel` reads
 * them back in exactly that sequence, so any change to one side must be mirrored in the other.
 * Nullable numbers, nested objects and lists are each preceded by an int flag, 0 for null and 1
 * for present, and lists also carry their size after the flag. Nested objects are written inline
 * through their own `writeToParcel` and are read with the matching creators, with no class name
 * stored.
 */
package domain.order

import android.os.Parcel
import android.os.Parcelable
import app.cart3.ValidatedCart
import app.payment.PaymentMethod2
import app.rating.domain.DomainRating
import app.order.domain.OrderStatus as DomainOrderStatus
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so `UserOrder()` builds an empty order with CASH
 * payment, `TrackingType.NONE` and an `Accepted` status. The creator below passes all values by
 * position, so the parameter order here is part of the parcel contract.
 */
data class UserOrder(
    val id: Long = 0,
    val price: Double = 0.0,
    val platform: String? = null,
    val canBeRated: Boolean = false,
    val trackingState: OrderStatus? = null,

    val isPickup: Boolean = false,
    val isFavorite: Boolean = false,

    val isRated: Boolean = false,
    val isOpen: Boolean = false,

    val submissionDate: Date? = null,
    val deliveryTime: Int? = null,
    val paymentType: PaymentMethod2 = PaymentMethod2.CASH,
    val paymentDescription: String? = null,

    val restaurant: OrderShop? = null,
    val products: List<OrderProduct>? = null,
    val csr: OrderCsr? = null,

    val jokerDiscount: Double? = null,
    val bags: DomainBags? = null,
    val deliveryAddress: OrderAddress? = null,
    val contactPhone: String? = null,

    val rating: DomainRating? = null,
    val tip: Double? = null,
    val transportMethod: OrderTransportMethod? = null,
    val coupon: OrderCoupon? = null,
    val deliveryCost: Double? = null,
    val hasFreeDelivery: Boolean = false,

    val smallOrderFee: Double? = null,
    val addons: List<ValidatedCart.Addon>? = null,
    val trackingType: TrackingType = TrackingType.NONE,
    val comment: String? = null,
    val orderStatus: DomainOrderStatus = DomainOrderStatus.Accepted,
    val serviceFee: Double? = null,
) : Parcelable {

    /**
     * Returns true only when a tracking state is present and is neither delivered nor cancelled;
     * for example, a null state gives false. It ignores `trackingType`, which
     * `supportsOrderTracking` checks on its own.
     */
    fun canBeTracked(): Boolean {
        return trackingState != null &&
                trackingState != domain.order.OrderStatus.OrderStatusDelivered &&
                trackingState != domain.order.OrderStatus.OrderStatusCancelled
    }

    /**
     * Looks only at `trackingType`, so an order can support tracking while `canBeTracked` is false
     * because its state is null or final.
     */
    fun supportsOrderTracking(): Boolean = trackingType != TrackingType.NONE

    /**
     * Returns 0 to report that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeDouble(price)
        out.writeString(platform)
        // Booleans are stored as ints 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (canBeRated) 1 else 0)
        // `writeParcelable` stores the class name ahead of the data and also accepts null, so a
        // missing tracking state comes back as null through `readParcelable`.
        out.writeParcelable(trackingState, flags)
        out.writeInt(if (isPickup) 1 else 0)
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeInt(if (isRated) 1 else 0)
        out.writeInt(if (isOpen) 1 else 0)
        // The date goes through Java serialization, and the reader casts it back to `Date?`, so
        // null survives the round trip.
        out.writeSerializable(submissionDate)
        // Uses the presence-flag pattern: a delivery time of 30 writes 1 then 30, and null writes
        // only 0.
        if (deliveryTime == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(deliveryTime)
        }
        // This writes the payment method's fields inline, with no class name in front, so the
        // reader must call PaymentMethod2.CREATOR directly rather than readParcelable.
        paymentType.writeToParcel(out, flags)
        // `writeString` encodes null by itself, so nullable strings need no separate flag.
        out.writeString(paymentDescription)

        // restaurant
        if (restaurant == null) out.writeInt(0)
        else {
            out.writeInt(1)
            restaurant.writeToParcel(out, flags)
        }

        // products
        if (products == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The size follows the presence flag, so an empty list writes 1 and then 0, and it is
            // read back as an empty list, not as null.
            out.writeInt(products.size)
            products.forEach { product -> product.writeToParcel(out, flags) }
        }

        // csr
        if (csr == null) out.writeInt(0)
        else {
            out.writeInt(1)
            csr.writeToParcel(out, flags)
        }

        // jokerDiscount
        if (jokerDiscount == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(jokerDiscount)
        }

        // bags
        if (bags == null) out.writeInt(0)
        else {
            out.writeInt(1)
            bags.writeToParcel(out, flags)
        }

        // deliveryAddress
        if (deliveryAddress == null) out.writeInt(0)
        else {
            out.writeInt(1)
            deliveryAddress.writeToParcel(out, flags)
        }

        // Written between the delivery address and the rating, matching the read order in the
        // creator.
        out.writeString(contactPhone)

        // rating
        if (rating == null) out.writeInt(0)
        else {
            out.writeInt(1)
            rating.writeToParcel(out, flags)
        }

        // tip
        if (tip == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(tip)
        }

        // transportMethod
        if (transportMethod == null) out.writeInt(0)
        else {
            out.writeInt(1)
            transportMethod.writeToParcel(out, flags)
        }

        // coupon
        if (coupon == null) out.writeInt(0)
        else {
            out.writeInt(1)
            coupon.writeToParcel(out, flags)
        }

        // deliveryCost
        if (deliveryCost == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(deliveryCost)
        }

        // Sits between `deliveryCost` and `smallOrderFee` in both writer and reader, and moving it
        // on one side only would shift every later read.
        out.writeInt(if (hasFreeDelivery) 1 else 0)

        // smallOrderFee
        if (smallOrderFee == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(smallOrderFee)
        }

        // addons
        if (addons == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(addons.size)
            addons.forEach { addon -> addon.writeToParcel(out, flags) }
        }
        // The enum is stored by name and rebuilt with `valueOf`, so a name the reader's enum does
        // not contain makes reading throw.
        out.writeString(trackingType.name)
        out.writeString(comment)
        // `orderStatus` is never null here, but the reader still gets a nullable value from
        // `readParcelable` and asserts it at construction.
        out.writeParcelable(orderStatus, flags)
        // `serviceFee` is the last field written, so a new field appended after it must also be
        // read after `serviceFee` in the creator.
        if (serviceFee == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(serviceFee)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserOrder> = object : Parcelable.Creator<UserOrder> {
            override fun createFromParcel(parcel: Parcel): UserOrder {
                val id = parcel.readLong()
                val price = parcel.readDouble()
                val platform = parcel.readString()
                val canBeRated = parcel.readInt() != 0
                // The class loader of `UserOrder` resolves the class name that `writeParcelable`
                // stored.
                val trackingState: OrderStatus? = parcel.readParcelable(UserOrder::class.java.classLoader)
                val isPickup = parcel.readInt() != 0
                val isFavorite = parcel.readInt() != 0
                val isRated = parcel.readInt() != 0
                val isOpen = parcel.readInt() != 0
                val submissionDate = parcel.readSerializable() as Date?
                var deliveryTime: Int? = null
                // Reads the flag first, and the int that follows is consumed only when the flag is
                // nonzero, matching the writer.
                if (parcel.readInt() != 0) deliveryTime = parcel.readInt()
                // Reads the payment fields directly because the writer stored them without a class
                // name.
                val paymentType = PaymentMethod2.CREATOR.createFromParcel(parcel)
                val paymentDescription = parcel.readString()

                // restaurant
                var restaurant: OrderShop? = null
                if (parcel.readInt() != 0) restaurant = OrderShop.CREATOR.createFromParcel(parcel)

                // products
                var products: ArrayList<OrderProduct>? = null
                if (parcel.readInt() != 0) {
                    val productsSize = parcel.readInt()
                    // The list is created with the stored size as its capacity, and exactly that
                    // many products are read.
                    products = ArrayList(productsSize)
                    for (i in 0 until productsSize) {
                        products.add(OrderProduct.CREATOR.createFromParcel(parcel))
                    }
                }

                // csr
                var csr: OrderCsr? = null
                // `parcelableCreator` returns the creator that kotlinx.parcelize generated for
                // `OrderCsr`, which reads the same inline layout that `csr.writeToParcel`
                // produced.
                if (parcel.readInt() != 0) csr = parcelableCreator<OrderCsr>().createFromParcel(parcel)

                // jokerDiscount
                var jokerDiscount: Double? = null
                if (parcel.readInt() != 0) jokerDiscount = parcel.readDouble()

                // bags
                var bags: DomainBags? = null
                if (parcel.readInt() != 0) bags = DomainBags.CREATOR.createFromParcel(parcel)

                // deliveryAddress
                var deliveryAddress: OrderAddress? = null
                if (parcel.readInt() != 0) deliveryAddress = parcelableCreator<OrderAddress>().createFromParcel(parcel)

                val contactPhone = parcel.readString()

                // rating
                var rating: DomainRating? = null
                if (parcel.readInt() != 0) rating = DomainRating.CREATOR.createFromParcel(parcel)

                // tip
                var tip: Double? = null
                if (parcel.readInt() != 0) tip = parcel.readDouble()

                // transportMethod
                var transportMethod: OrderTransportMethod? = null
                if (parcel.readInt() != 0) transportMethod = OrderTransportMethod.CREATOR.createFromParcel(parcel)

                // coupon
                var coupon: OrderCoupon? = null
                if (parcel.readInt() != 0) coupon = parcelableCreator<OrderCoupon>().createFromParcel(parcel)

                // deliveryCost
                var deliveryCost: Double? = null
                if (parcel.readInt() != 0) deliveryCost = parcel.readDouble()
                // Read at the same point where the writer placed it, between the delivery cost and
                // the small-order fee.
                val hasFreeDelivery = parcel.readInt() != 0

                // smallOrderFee
                var smallOrderFee: Double? = null
                if (parcel.readInt() != 0) smallOrderFee = parcel.readDouble()

                // addons
                var addons: ArrayList<ValidatedCart.Addon>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    addons = ArrayList(size)
                    for (i in 0 until size) {
                        addons.add(ValidatedCart.Addon.CREATOR.createFromParcel(parcel))
                    }
                }
                // A null name fails on `!!`, and an unknown name makes `valueOf` throw, so reading
                // cannot fall back to NONE.
                val trackingType = TrackingType.valueOf(parcel.readString()!!)
                val comment = parcel.readString()
                val orderStatus = parcel.readParcelable<DomainOrderStatus>(UserOrder::class.java.classLoader)
                // Uses the same flag test as the other nullable doubles and yields null when the
                // flag is 0.
                val serviceFee = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                }
                // Arguments are passed by position in constructor order, and `orderStatus!!`
                // throws if the parcel held a null status.
                return UserOrder(
                    id, price, platform, canBeRated, trackingState, isPickup, isFavorite, isRated, isOpen, submissionDate,
                    deliveryTime, paymentType, paymentDescription, restaurant, products, csr, jokerDiscount, bags, deliveryAddress,
                    contactPhone, rating, tip, transportMethod, coupon, deliveryCost, hasFreeDelivery, smallOrderFee, addons,
                    trackingType, comment, orderStatus!!, serviceFee
                )
            }

            // Returns an array of nulls of the requested size, as the `Parcelable.Creator`
            // contract expects.
            override fun newArray(size: Int): Array<UserOrder?> = arrayOfNulls(size)
        }
    }
}
