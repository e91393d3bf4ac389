/*
 * Carries an image URL and its blur hash for a replaced item and makes the pair Parcelable,
 * writing and reading the two strings in the same fixed order.
 */
package domain.order

import android.os.Parcel
import android.os.Parcelable

data class ReplacedItemImages(
    val imageUrl: String? = null,
    val imageBlurHash: String? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(imageBlurHash)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplacedItemImages) return false

        if (imageUrl != other.imageUrl) return false
        if (imageBlurHash != other.imageBlurHash) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, so two instances with both fields null both hash to 0 and also
        // compare equal.
        var result = imageUrl.hashCode()
        result = 31 * result + imageBlurHash.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReplacedItemImages> {
            override fun createFromParcel(parcel: Parcel) =
                ReplacedItemImages(parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<ReplacedItemImages>(size)
        }
    }
}
