/*
 * Describes a product attribute, its selectable values and optional tracking data, with each
 * nested type made Parcelable by hand. Each writeToParcel writes its fields in a fixed order, and
 * the matching createFromParcel reads them back in exactly that order. Nested objects are written
 * inline through their own writeToParcel. A nullable tracking object is preceded by an int flag: 0
 * for absent, 1 for present. Adding, removing or reordering a write on one side without the other
 * shifts every later read.
 */
package product

import android.os.Parcel
import android.os.Parcelable

data class ProductAttribute(
    val id: String,
    val title: String,
    val type: AttributeType,
    val values: List<AttributeValue>,
    val tracking: AttributeTracking?
) : Parcelable {
    data class AttributeTracking(
        val itemVariant: String
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeString(itemVariant)
            }
        }

        override fun toString(): String = "Tracking(itemVariant=$itemVariant)"

        companion object CREATOR : Parcelable.Creator<AttributeTracking> {
            /**
             * The read uses !!, so a null string at this position throws NullPointerException; the
             * writer always writes the non-null itemVariant here.
             */
            override fun createFromParcel(parcel: Parcel): AttributeTracking = AttributeTracking(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AttributeTracking?> = arrayOfNulls(size)
        }
    }

    data class AttributeValue(
        val id: String,
        val title: String,
        val description: String,
        val image: String? = null,
        val shortage: Boolean,
        val selected: Boolean,
        val selectable: Boolean,
        val itemCode: String,
        val tracking: ValueTracking?
    ) : Parcelable {
        data class ValueTracking(
            val productId: String,
            val productName: String,
            val productPrice: Double
        ): Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.run {
                    writeString(productId)
                    writeString(productName)
                    // The price follows the two strings as a raw double, so createFromParcel must
                    // call readDouble at that same third position.
                    writeDouble(productPrice)
                }
            }

            override fun toString(): String =
                "Tracking(productId=$productId, productName=$productName, productPrice=$productPrice)"

            companion object CREATOR : Parcelable.Creator<ValueTracking> {
                override fun createFromParcel(parcel: Parcel): ValueTracking = ValueTracking(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble()
                )

                override fun newArray(size: Int): Array<ValueTracking?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeString(id)
                writeString(title)
                writeString(description)
                // The image is the only nullable string in a value; the reader uses readString
                // without !!, so null comes back as null.
                writeString(image)
                // Booleans travel as ints, 1 for true and 0 for false; the reader treats any
                // nonzero int as true.
                writeInt(if (shortage) 1 else 0)
                writeInt(if (selected) 1 else 0)
                writeInt(if (selectable) 1 else 0)
                writeString(itemCode)
                // This presence flag tells createFromParcel whether a ValueTracking record
                // follows: 0 means it reads null, 1 means it parses the three tracking fields
                // next.
                if (tracking == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    tracking.writeToParcel(out, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<AttributeValue> {
            override fun createFromParcel(parcel: Parcel): AttributeValue = AttributeValue(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ValueTracking.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<AttributeValue?> = arrayOfNulls(size)
        }
    }

    enum class AttributeType(val value: String): Parcelable {
        STANDARD("standard"),
        MINIMAL("minimal");

        companion object CREATOR : Parcelable.Creator<AttributeType> {
            /**
             * The writer stores the constant's name, such as "STANDARD", not its value field
             * "standard", so valueOf matches it; an unknown name makes valueOf throw
             * IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel): AttributeType = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<AttributeType?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeString(name)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(title)
            // The type is non-null, so it is written inline without a presence flag, directly
            // after id and title.
            type.writeToParcel(out, flags)
            // The count prefix tells the reader how many AttributeValue records follow; for
            // example, two values write 2 and then two records, and an empty list writes 0.
            writeInt(values.size)
            values.forEach {
                it.writeToParcel(out, flags)
            }
            if (tracking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tracking.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductAttribute> {
        override fun createFromParcel(parcel: Parcel): ProductAttribute = ProductAttribute(
            parcel.readString()!!,
            parcel.readString()!!,
            AttributeType.CREATOR.createFromParcel(parcel),
            parcel.run {
                // This count must be read right after the type, matching the order in which
                // writeToParcel wrote it.
                val length = readInt()
                // MutableList calls the builder once per index in order, so each call reads the
                // next AttributeValue record from the parcel.
                MutableList(length) {
                    AttributeValue.CREATOR.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) null else AttributeTracking.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ProductAttribute?> = arrayOfNulls(size)
    }
}
