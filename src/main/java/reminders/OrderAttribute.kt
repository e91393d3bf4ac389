/*
 * Holds one configurable order option: its choices, selection, messages, payment and transport
 * methods, and tracking keys. It can be passed between Android components as a Parcelable. The
 * copy constructor builds a new instance from another, making fresh Messages, Meta and Value
 * objects while keeping the same payment-method and exclusion list references. writeToParcel and
 * createFromParcel handle the parcel by hand in one fixed field order, putting a presence int
 * before each nullable field or element, so the two must always change together.
 */
package reminders

import android.os.Parcel
import android.os.Parcelable
import badge.Badge
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import app.payment.PaymentMethod2

/**
 * Domain model for Order Attributes.
 * 
 * Contains all order attribute fields including payment methods, transport methods,
 * values, messages, and exclusions.
 */

/**
 * Order Attribute domain model.
 */
data class OrderAttribute(
    var enabled: Boolean? = false,
    var type: String? = null,
    var id: String? = null,
    var payment_methods: List<PaymentMethod2?>? = emptyList(),
    var messages: Messages? = null,
    var selected: String? = null,
    var values: List<Value?>? = null,
    var exclusions: List<String?>? = null,
    var transportMethods: List<String?>? = null,
    var meta: Meta? = null
) : Parcelable {

    /**
     * Messages(null) and Meta(null) give all-null objects, so a copy never has null messages or
     * meta. Each null Value element becomes an empty Value.
     */
    constructor(orderAttribute: OrderAttribute) : this() {
        this.enabled = orderAttribute.enabled
        this.type = orderAttribute.type
        this.id = orderAttribute.id
        this.payment_methods = orderAttribute.payment_methods
        this.messages = Messages(orderAttribute.messages)
        this.selected = orderAttribute.selected
        this.exclusions = orderAttribute.exclusions
        this.meta = Meta(orderAttribute.meta)
        this.values = orderAttribute.values?.map { Value(it) }
        // A null or empty transport list becomes ["delivery"]; for example [] gives ["delivery"],
        // while ["pickup"] is kept as the same list.
        orderAttribute.transportMethods?.let {
            this.transportMethods = if (it.isNotEmpty())
                orderAttribute.transportMethods
            else
                arrayListOf("delivery")
        } ?: run {
            this.transportMethods = arrayListOf("delivery")
        }
    }

    /**
     * Selection types for customizable options.
     */
    enum class SelectionType(val value: String) {
        CHECKBOX("checkbox"),
        LIST("list")
    }

    @Parcelize
    data class Meta(
        var trackingEventKey: String? = null,
        var trackingParamKey: String? = null
    ) : Parcelable {
        /**
         * A null source leaves both keys null rather than failing.
         */
        constructor(other: Meta?) : this() {
            this.trackingEventKey = other?.trackingEventKey
            this.trackingParamKey = other?.trackingParamKey
        }
    }

    @Parcelize
    data class Value(
        var key: String? = null,
        var value: String? = null,
        var description: String? = null
    ) : Parcelable {
        constructor(other: Value?) : this() {
            key = other?.key
            value = other?.value
            description = other?.description
        }

        /**
         * These are declared in the body, so equals, hashCode and copy ignore them, and neither
         * the secondary constructor nor the parcel keeps them.
         */
        var marginLeft: Int? = null
        var marginRight: Int? = null
    }

    @Parcelize
    data class Messages(
        var icon: String? = null,
        var title: String? = null,
        var badge: Badge? = null,
        var subtitle: String? = null,
        var animationPath: String? = null
    ) : Parcelable {
        constructor(other: Messages?) : this() {
            this.icon = other?.icon
            this.title = other?.title
            this.badge = other?.badge
            this.subtitle = other?.subtitle
            this.animationPath = other?.animationPath
        }
    }

    /**
     * Returns the first entry whose value equals selected, or null when values is null or nothing
     * matches. A null selected matches the first null entry or entry with a null value.
     */
    val selectedValue: Value? get() = values?.find { it?.value == this.selected }
    /**
     * Only a parsable positive number is returned: "2.5" gives 2.5, while "0", "-1" or "abc" give
     * null.
     */
    val selectedNumber: Double? get() {
        selected?.toDoubleOrNull()?.let { return if (it > 0) it else null }
        return null
    }

    // Parcelable implementation
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A non-null enabled writes two ints (flag 1, then 1 or 0), and a null enabled writes only
        // the 0 flag; createFromParcel reads it the same way.
        parcel.writeInt(enabled?.let { 1 } ?: 0)
        if (enabled != null) parcel.writeInt(if (enabled!!) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(id)
        // Lists are written as a presence flag, then the size, then a presence flag and payload
        // for each element, so null lists and null elements both survive the round trip.
        if (payment_methods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(payment_methods!!.size)
            for (method in payment_methods!!) {
                if (method == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    method.writeToParcel(parcel, flags)
                }
            }
        }
        if (messages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            messages!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(selected)
        if (values == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(values!!.size)
            for (value in values!!) {
                if (value == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        // writeStringList stores a null list as a marker, and createStringArrayList turns that
        // back into null.
        parcel.writeStringList(exclusions)
        parcel.writeStringList(transportMethods)
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderAttribute> {
        /**
         * Reads must follow the exact order and widths of writeToParcel; one skipped or extra read
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): OrderAttribute {
            val hasEnabled = parcel.readInt()
            val enabled = if (hasEnabled == 0) null else parcel.readInt() != 0
            val type = parcel.readString()
            val id = parcel.readString()
            val hasPaymentMethods = parcel.readInt()
            val paymentMethods = if (hasPaymentMethods == 0) null else {
                val size = parcel.readInt()
                // List(size) calls its lambda in index order, so elements are read from the parcel
                // in the order they were written.
                List(size) {
                    if (parcel.readInt() == 0) null
                    else PaymentMethod2.CREATOR.createFromParcel(parcel)
                }
            }
            val hasMessages = parcel.readInt()
            // parcelableCreator returns the creator generated by @Parcelize, whose format matches
            // the nested writeToParcel calls.
            val messages = if (hasMessages == 0) null else parcelableCreator<Messages>().createFromParcel(parcel)
            val selected = parcel.readString()
            val hasValues = parcel.readInt()
            val values = if (hasValues == 0) null else {
                val size = parcel.readInt()
                List(size) {
                    if (parcel.readInt() == 0) null else parcelableCreator<Value>().createFromParcel(parcel)
                }
            }
            val exclusions = parcel.createStringArrayList()
            val transportMethods = parcel.createStringArrayList()
            val hasMeta = parcel.readInt()
            val meta = if (hasMeta == 0) null else parcelableCreator<Meta>().createFromParcel(parcel)

            return OrderAttribute(
                enabled, type, id, paymentMethods, messages, selected,
                values, exclusions, transportMethods, meta
            )
        }

        /**
         * Gives a null-filled array of the requested size, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<OrderAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
