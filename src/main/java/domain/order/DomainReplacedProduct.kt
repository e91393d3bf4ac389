/*
 * Carries a replaced product's name, quantity, images and badges and writes them to a Parcel;
 * CREATOR reads them back through the private constructor in the same order. Each nullable field
 * other than the strings is preceded by an int presence flag. The nested images and badges use
 * their own writeToParcel and CREATOR calls on the same parcel.
 */
package domain.order

import android.os.Parcel
import android.os.Parcelable
import badge.Badge

data class DomainReplacedProduct(
    val name: String? = null,
    val quantity: Int? = null,
    val replacedProductImages: ReplacedItemImages? = null,
    val badges: List<Badge>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainReplacedProduct> =
            object : Parcelable.Creator<DomainReplacedProduct> {
                override fun createFromParcel(parcel: Parcel): DomainReplacedProduct =
                    DomainReplacedProduct(parcel)

                override fun newArray(size: Int): Array<DomainReplacedProduct?> =
                    arrayOfNulls(size)
            }
    }

    private constructor(
        parcel: Parcel
    ) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // The nested images read their own fields from the current parcel position, so they
            // must occupy the same slot that writeToParcel gave them.
            ReplacedItemImages.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // Badges are read as a count followed by that many badge records, so an empty list
            // that was written comes back empty, not null.
            arrayListOf<Badge>().apply {
                repeat(parcel.readInt()) {
                    add(Badge.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        if (replacedProductImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            replacedProductImages.writeToParcel(parcel, flags)
        }
        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many records to read; two
            // badges produce 1, 2 and then both records.
            parcel.writeInt(badges.size)
            badges.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0
}
