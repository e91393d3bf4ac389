/*
 * Carries an offer id, a remaining time, a list of booking offers and a list of discount tiers,
 * and copies them through a Parcel by hand. writeToParcel writes a flag int, the id and the time,
 * then each list as a count followed by its elements, and CREATOR reads them back in that same
 * order. Gson fills the fields through their SerializedName keys, and the no-argument constructor
 * delegates to the full one with every default.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OffersInfo : Parcelable {

    @SerializedName("has_offers")
    var mHasOffers: Boolean = false

    @SerializedName("offer_id")
    var id: Long = 0

    @SerializedName("remaining_time")
    var remainingTime: Double = 0.0

    @SerializedName("offers")
    var offers: List<BookingSummary> = emptyList()

    @SerializedName("tiers")
    var tiers: MutableList<DiscountOffer> = mutableListOf()

    /**
     * Scans in list order and returns the first offer whose reservation is non-null and accepted;
     * returns null when the flag is off, the list is empty, or no offer matches.
     */
    fun getAcceptedOffer(): BookingSummary? {
        if (mHasOffers) {
            if(offers.isNotEmpty()){
                for (offer in offers) {
                    offer.reservation?.let { itR ->
                        if (itR.isAccepted) {
                            return offer
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * True only when the flag is set and the list has at least one entry, so a set flag with no
     * offers counts as none.
     */
    fun hasOffers(): Boolean {
        return mHasOffers && offers.isNotEmpty()
    }

    fun hasTiers(): Boolean {
        return tiers.isNotEmpty()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean goes in as 1 or 0 and is read back as true for any nonzero int.
        out.writeInt(if (mHasOffers) 1 else 0)
        out.writeLong(id)
        out.writeDouble(remainingTime)
        // Each list is prefixed with its size so the reader knows how many elements follow; this
        // order must match createFromParcel exactly.
        out.writeInt(offers.size)
        for (v in offers) {
            v.writeToParcel(out, flags)
        }
        out.writeInt(tiers.size)
        for (v in tiers) {
            v.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OffersInfo?> = object : Parcelable.Creator<OffersInfo?> {
            override fun createFromParcel(source: Parcel): OffersInfo {
                // Reading out of step with writeToParcel would shift every later value.
                val hasOffers: Boolean = source.readInt() != 0
                val offerId = source.readLong()
                val remainingTime = source.readDouble()
                val offersSize = source.readInt()
                val offers: MutableList<BookingSummary> = mutableListOf()
                for (i in 0 until offersSize) {
                    offers.add(BookingSummary.CREATOR.createFromParcel(source))
                }
                val tiersSize = source.readInt()
                val tiers: MutableList<DiscountOffer> = mutableListOf()
                for (i in 0 until tiersSize) {
                    tiers.add(DiscountOffer.CREATOR.createFromParcel(source))
                }
                return OffersInfo(hasOffers, offerId, remainingTime, offers, tiers)
            }

            override fun newArray(size: Int): Array<OffersInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Parameterless constructor on the JVM, so reflective creation starts from the defaults
    constructor() : this(false, 0, 0.0, emptyList(), mutableListOf())

    constructor (
        hasOffers: Boolean = false,
        id: Long = 0,
        remainingTime: Double = 0.0,
        offers: List<BookingSummary> = emptyList(),
        tiers: MutableList<DiscountOffer> = mutableListOf()
    ) {
        mHasOffers = hasOffers
        this.id = id
        this.remainingTime = remainingTime
        this.offers = offers
        this.tiers = tiers
    }
}
