/*
 * Holds a discount rule that Gson parses and that travels through a Parcel. writeToParcel writes
 * threshold, offer, discount and visibility, and DiscountOfferCreator reads them back in that
 * order, so both sides must keep the same sequence. All four fields are mutable after
 * construction.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DiscountOffer(
        threshold: Int = 0,
        offer: Int = 0,
        discount: Double = 0.toDouble(),
        isVisible: Boolean = false
) : Parcelable {
    @SerializedName("threshold")
    var threshold: Int = threshold

    @SerializedName("offer")
    var offer: Int = offer

    @SerializedName("discount")
    var discount: Double = discount

    @SerializedName("visible")
    var isVisible: Boolean = isVisible

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(threshold)
        parcel.writeInt(offer)
        parcel.writeDouble(discount)
        // Visibility is stored as 1 or 0, and the creator treats any non-zero int as true.
        parcel.writeInt(if (isVisible) 1 else 0)
    }

    class DiscountOfferCreator : Parcelable.Creator<DiscountOffer> {
        override fun createFromParcel(parcel: Parcel): DiscountOffer {
            return DiscountOffer(parcel.readInt(), parcel.readInt(), parcel.readDouble(), parcel.readInt() != 0)
        }

        override fun newArray(i: Int): Array<DiscountOffer?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountOffer> = DiscountOfferCreator()
    }
}
