/*
 * Represents a rating attribute scored by a Float and makes it Parcelable. writeToParcel and
 * createFromParcel handle id, title, subtitle and score in that same order, so changing one
 * requires changing the other.
 */
package domain2

import android.os.Parcel
import android.os.Parcelable
import app.rating.domain.DomainRatingAttribute

class ScoreRatingItem(
    override val id: String,
    override val title: String,
    override val subtitle: String?,
    val score: Float
) : DomainRatingAttribute(id, title, subtitle), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints only the id and score, for example "speed:4.5".
     */
    override fun toString(): String {
        return "$id:$score"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeFloat(score)
    }

    companion object CREATOR : Parcelable.Creator<ScoreRatingItem> {
        override fun createFromParcel(parcel: Parcel): ScoreRatingItem {
            // Only subtitle may come back null; a null id or title fails at !!.
            return ScoreRatingItem(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                score = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<ScoreRatingItem?> {
            return arrayOfNulls(size)
        }
    }
}
