/*
 * Holds the cart data returned after validation: add-on rows made of styled text and icons,
 * tracking figures and messages. Addon, AddonText and AddonIcon are Android Parcelables. Addon
 * writes each nullable AddonText behind a 0 or 1 presence flag, and AddonText writes its icons as
 * a flag, a count and then each icon. Every CREATOR must read fields in exactly the order
 * writeToParcel wrote them, so a new field has to go at the same position in both. Tracking and
 * Message are plain data with no parceling.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValidatedCart(
    val a: String
) {

    /**
     * Most fields are mutable vars, but action is fixed at construction. Gson fills
     * descriptionValue from the JSON key additional_info rather than from the property name.
     */
    data class Addon(
        var tag: String? = null,
        var icon: String? = null,
        var title: AddonText? = null,
        var description: AddonText? = null,
        var value: AddonText? = null,
        @SerializedName("additional_info")
        var descriptionValue: AddonText? = null,
        val action: String? = null
    ) : CartModels, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes tag and icon, then a flag and the text for each of title, description, value and
         * descriptionValue, then action. For example, a null title and a set description write 0,
         * then 1, then the description's text, color, styles and icons.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(tag)
            out.writeString(icon)
            if (title == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The safe call is needed because title is a mutable property, so Kotlin cannot
                // smart-cast it after the null check.
                title?.writeToParcel(out, flags)
            }
            if (description == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                description?.writeToParcel(out, flags)
            }
            if (value == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                value?.writeToParcel(out, flags)
            }
            if (descriptionValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                descriptionValue?.writeToParcel(out, flags)
            }
            out.writeString(action)
        }

        /**
         * This is an exact, case-sensitive match, so a null or differently cased tag gives false.
         */
        fun isCartTotal(): Boolean {
            return tag == "total_amount"
        }

        fun isCsr(): Boolean {
            return tag == "csr"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Addon> = object : Parcelable.Creator<Addon> {
                // Each readInt consumes a presence flag before its AddonText is read. Kotlin
                // evaluates named arguments in the written order, which here matches the write
                // order.
                override fun createFromParcel(parcel: Parcel): Addon {
                    return Addon(
                        tag = parcel.readString(),
                        icon = parcel.readString(),
                        title = if (parcel.readInt() == 0) null else AddonText.CREATOR.createFromParcel(parcel),
                        description = if (parcel.readInt() == 0) null else AddonText.CREATOR.createFromParcel(parcel),
                        value = if (parcel.readInt() == 0) null else AddonText.CREATOR.createFromParcel(parcel),
                        descriptionValue = if (parcel.readInt() == 0) null else AddonText.CREATOR.createFromParcel(parcel),
                        action = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Addon?>? {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Tracking(
        val tip: Double? = null,
        val serviceFee: Double? = null,
        val timeEstimation: TimeEstimation? = null,
        val priorityFee: Double? = null,
        val priorityDeliverySelectedKey: String? = null,
        val basketValueDiscountThreshold: Boolean = false
    )

    data class AddonText(val text: String? = null, val color: String? = null, val styles: List<String>? = null, val icons: List<AddonIcon>? = null) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
            out.writeString(color)
            // A null list is written as a negative count, so createStringArrayList on the reading
            // side restores it as null without a separate flag.
            out.writeStringList(styles)
            if (icons == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The count goes before the icons so the reader knows how many to read and can
                // presize the list. Two icons write 1, 2, then url and placement twice.
                out.writeInt(icons.size)
                icons.forEach { it.writeToParcel(out, flags) }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddonText> = object : Parcelable.Creator<AddonText> {
                override fun createFromParcel(parcelable: Parcel): AddonText {
                    // The arguments are read positionally in the order text, color, styles, icons,
                    // mirroring writeToParcel.
                    return AddonText(parcelable.readString(), parcelable.readString(), parcelable.createStringArrayList(), if (parcelable.readInt() == 0) {
                        null
                    } else {
                        val size = parcelable.readInt()
                        ArrayList<AddonIcon>(size).apply {
                            repeat(size) { add(AddonIcon.CREATOR.createFromParcel(parcelable)) }
                        }
                    })
                }

                override fun newArray(size: Int): Array<AddonText?>? {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class AddonIcon(val url: String? = null, val placement: String? = null) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            out.writeString(placement)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddonIcon> = object : Parcelable.Creator<AddonIcon> {
                override fun createFromParcel(parcelable: Parcel): AddonIcon {
                    return AddonIcon(parcelable.readString(), parcelable.readString())
                }

                override fun newArray(size: Int): Array<AddonIcon?>? {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Only mode may be absent; uuid and description are required and non-null.
     */
    data class Message(
        val uuid: String,
        val mode: String? = null,
        val description: String
    )
}
