/*
 * Models order statuses as a closed set of singleton objects, each holding its status string in
 * value. Every object implements Parcelable by hand: writeToParcel writes a single int 1, and the
 * matching CREATOR reads that int back and returns the same singleton instead of building a new
 * one. The marker is the same for every status, so which status comes back depends on which
 * CREATOR handles the read, not on the parcel bytes. Each creator must read exactly what its
 * writer wrote, or later fields in the same parcel are read from the wrong position.
 */
package domain.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so the subclasses are limited to the objects below and a when over OrderStatus can be
 * exhaustive; value is fixed per object and never goes into the parcel.
 */
sealed class OrderStatus(val value: String) : Parcelable {

    object OrderStatusReceived : OrderStatus("RECEIVED") {
        /**
         * A plain static field, because Android finds a Parcelable's creator by looking up a
         * static CREATOR field; without JvmField, Kotlin would expose only a getter.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderStatusReceived> {

            override fun createFromParcel(parcel: Parcel): OrderStatusReceived {
                // Discards the marker; skipping this read would leave the parcel one int behind
                // for whatever comes next.
                parcel.readInt()
                // Returning the existing object keeps identity, so === and when checks still match
                // after a round trip.
                return OrderStatusReceived
            }

            override fun newArray(size: Int): Array<OrderStatusReceived?> {
                // Every slot starts as null; callers fill it with instances read from the parcel.
                return arrayOfNulls(size)
            }

        }

        /**
         * Zero: the written content holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 is only a placeholder, since a singleton has no state to save.
            parcel.writeInt(1)
        }
    }

    object OrderStatusArrivingSoon : OrderStatus("ARRIVING_SOON") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderStatusArrivingSoon> {

            override fun createFromParcel(parcel: Parcel): OrderStatusArrivingSoon {
                parcel.readInt()
                return OrderStatusArrivingSoon
            }

            override fun newArray(size: Int): Array<OrderStatusArrivingSoon?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object OrderStatusCancelled : OrderStatus("CANCELLED") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderStatusCancelled> {

            override fun createFromParcel(parcel: Parcel): OrderStatusCancelled {
                // The read must mirror the single writeInt in writeToParcel below.
                parcel.readInt()
                return OrderStatusCancelled
            }

            override fun newArray(size: Int): Array<OrderStatusCancelled?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same marker as the other statuses, so nothing written here tells CANCELLED apart
            // from them.
            parcel.writeInt(1)

        }
    }

    object OrderStatusDelivered : OrderStatus("DELIVERED") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderStatusDelivered> {

            override fun createFromParcel(parcel: Parcel): OrderStatusDelivered {
                parcel.readInt()
                // Returns the singleton, so a deserialized DELIVERED is equal by reference.
                return OrderStatusDelivered
            }

            override fun newArray(size: Int): Array<OrderStatusDelivered?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)

        }
    }

    object OrderStatusInProgress : OrderStatus("IN_PROGRESS") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderStatusInProgress> {

            override fun createFromParcel(parcel: Parcel): OrderStatusInProgress {
                parcel.readInt()
                return OrderStatusInProgress
            }

            override fun newArray(size: Int): Array<OrderStatusInProgress?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)

        }
    }

    object OrderStatusPickedUp : OrderStatus("PICKED_UP") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderStatusPickedUp> {

            override fun createFromParcel(parcel: Parcel): OrderStatusPickedUp {
                parcel.readInt()
                return OrderStatusPickedUp
            }

            override fun newArray(size: Int): Array<OrderStatusPickedUp?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Kept in step with createFromParcel above, which reads exactly one int.
            parcel.writeInt(1)

        }
    }

    object OrderStatusPreparing : OrderStatus("PREPARING") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderStatusPreparing> {

            override fun createFromParcel(parcel: Parcel): OrderStatusPreparing {
                parcel.readInt()
                return OrderStatusPreparing
            }

            override fun newArray(size: Int): Array<OrderStatusPreparing?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)

        }
    }

    /**
     * A new status object needs its own JvmField CREATOR and a matching write and read, like this
     * one.
     */
    object OrderStatusReadyForDelivery : OrderStatus("READY_FOR_DELIVERY") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderStatusReadyForDelivery> {

            override fun createFromParcel(parcel: Parcel): OrderStatusReadyForDelivery {
                parcel.readInt()
                return OrderStatusReadyForDelivery
            }

            override fun newArray(size: Int): Array<OrderStatusReadyForDelivery?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)

        }
    }
}
