/*
 * Holds up to five optional image strings for an order product and makes them Parcelable, so they
 * can be written to and rebuilt from an Android Parcel. writeToParcel and CREATOR must handle the
 * fields in the same order. OrderProduct places this writer and reader inline inside its own
 * parcel stream.
 */
package domain.order

import android.os.Parcel
import android.os.Parcelable

data class DomainUserOrderProductImage(
    val original: String? = null,
    val menuItem: String? = null,
    val popularItem: String? = null,
    val bannerItem: String? = null,
    val featuredItem: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The strings are written back to back with no presence markers, because writeString
            // itself records null, so each field round-trips as either null or its value.
            writeString(original)
            writeString(menuItem)
            writeString(popularItem)
            writeString(bannerItem)
            writeString(featuredItem)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DomainUserOrderProductImage) return false

        if (original != other.original) return false
        if (menuItem != other.menuItem) return false
        if (popularItem != other.popularItem) return false
        if (bannerItem != other.bannerItem) return false
        if (featuredItem != other.featuredItem) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0 through Kotlin's nullable hashCode extension, so an instance with
        // every field null hashes to 0 through the whole 31-multiplier chain.
        var result = original.hashCode()
        result = 31 * result + menuItem.hashCode()
        result = 31 * result + popularItem.hashCode()
        result = 31 * result + bannerItem.hashCode()
        result = 31 * result + featuredItem.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainUserOrderProductImage> {
            // Reads in exactly the order writeToParcel wrote: original, menuItem, popularItem,
            // bannerItem, featuredItem. Changing the order on only one side would shift every
            // value into the wrong field.
            override fun createFromParcel(parcel: Parcel) =
                DomainUserOrderProductImage(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<DomainUserOrderProductImage>(size)
        }
    }
}
