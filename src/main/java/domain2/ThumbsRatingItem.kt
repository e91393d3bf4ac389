/*
 * Represents a rating attribute as separate thumbs-up and thumbs-down counts and makes it
 * Parcelable. writeToParcel and createFromParcel share the field order id, title, subtitle,
 * thumbsUp, thumbsDown.
 */
package domain2

import android.os.Parcel
import android.os.Parcelable
import app.rating.domain.DomainRatingAttribute

class ThumbsRatingItem(
    override val id: String,
    override val title: String,
    override val subtitle: String? = null,
    val thumbsUp: Int,
    val thumbsDown: Int
) : DomainRatingAttribute(id, title, subtitle), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives, for example, "taste - thumbsUp: 12, thumbsDown: 3"; title and subtitle are left out.
     */
    override fun toString(): String {
        return "$id - thumbsUp: $thumbsUp, thumbsDown: $thumbsDown"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeInt(thumbsUp)
        out.writeInt(thumbsDown)
    }

    companion object CREATOR : Parcelable.Creator<ThumbsRatingItem> {
        override fun createFromParcel(parcel: Parcel): ThumbsRatingItem {
            // The two counts are read as Ints after the three strings; a null id or title fails at
            // !!.
            return ThumbsRatingItem(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                thumbsUp = parcel.readInt(),
                thumbsDown = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ThumbsRatingItem?> {
            return arrayOfNulls(size)
        }
    }
}
