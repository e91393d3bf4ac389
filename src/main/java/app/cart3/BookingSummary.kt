/*
 * Models a booking's reservation state and restaurant details, filled from JSON through Gson field
 * names and passed between Android components as a Parcelable. Each class writes its fields into a
 * Parcel in a fixed order, and a matching Creator, exposed as the static CREATOR field, reads them
 * back in exactly that order, so the two sides must change together. BookingSummary nests the
 * other two classes and writes an int flag before each one, so either can be absent.
 * RestaurantInfo uses the same flag scheme for its messages, badges and isNew.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import badge.Badge
import com.google.gson.annotations.SerializedName

class BookingSummary(
        reservation: ReservationStatus? = null,
        restaurant: RestaurantInfo? = null
) : Parcelable {

    @SerializedName("reservation")
    val reservation: ReservationStatus? = reservation

    @SerializedName("restaurant")
    val restaurant: RestaurantInfo? = restaurant

    override fun describeContents() = 0

    /**
     * Writes 0 for a missing part, or 1 followed by that part's own fields; BookingSummaryCreator
     * relies on reservation being written before restaurant.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (reservation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reservation.writeToParcel(out, flags)
        }
        if (restaurant == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            restaurant.writeToParcel(out, flags)
        }
    }

    /**
     * Holds the reservation's status text, status, code and rank as they arrive from JSON, with no
     * range checks.
     */
    class ReservationStatus(
            mStatusText: String? = null,
            status: Int = 0,
            code: Long = 0,
            rank: Int = 0
    ) : Parcelable {

        @SerializedName("status_text")
        val mStatusText: String? = mStatusText

        @SerializedName("status")
        val status: Int = status

        @SerializedName("code")
        val code: Long = code

        @SerializedName("rank")
        val rank: Int = rank

        /**
         * The comparison ignores case, so "Accepted" and "ACCEPTED" both count, and a null status
         * text gives false.
         */
        val isAccepted: Boolean
            get() = "accepted".equals(mStatusText, ignoreCase = true)

        override fun describeContents() = 0

        /**
         * The order is string, int, long, int. ReservationStatusCreator reads the values back in
         * this same order, so reordering either side shifts every later value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(mStatusText)
            out.writeInt(status)
            out.writeLong(code)
            out.writeInt(rank)
        }

        class ReservationStatusCreator : Parcelable.Creator<ReservationStatus> {
            override fun createFromParcel(parcel: Parcel): ReservationStatus {
                return ReservationStatus(parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<ReservationStatus?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            /**
             * JvmField makes CREATOR a static Java field, which is where Android looks up a
             * Parcelable's creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ReservationStatus> = ReservationStatusCreator()
        }
    }

    /**
     * Numeric fields default to zero and optional ones to null. isNew defaults to false but can
     * still be null after parsing or unparceling.
     */
    class RestaurantInfo(
            id: Long = 0,
            title: String? = null,
            logo: String? = null,
            logoBh: String? = null,
            cover: String? = null,
            coverBh: String? = null,
            cuisines: List<String>? = null,
            rating: Double = 0.toDouble(),
            ratingTotal: Int = 0,
            deliveryTime: Int = 0,
            minimumOrder: Double = 0.toDouble(),
            tags: ArrayList<String>? = null,
            messages: ApiMessagesInfo? = null,
            mBadgesList: ArrayList<Badge>? = null,
            deliveryCost: Double = 0.toDouble(),
            isNew: Boolean? = false
    ) : Parcelable {

        @SerializedName("id")
        val id: Long = id

        @SerializedName("title")
        val title: String? = title

        @SerializedName("logo")
        val logo: String? = logo

        @SerializedName("logo_bh")
        val logoBh: String? = logoBh

        @SerializedName("cover")
        val cover: String? = cover

        @SerializedName("cover_bh")
        val coverBh: String? = coverBh

        @SerializedName("cuisines")
        val cuisines: List<String>? = cuisines

        @SerializedName("rating")
        val rating: Double = rating

        @SerializedName("rating_total")
        val ratingTotal: Int = ratingTotal

        @SerializedName("delivery_time")
        val deliveryTime: Int = deliveryTime

        @SerializedName("minimum_order")
        val minimumOrder: Double = minimumOrder

        @SerializedName("tags")
        val tags: ArrayList<String>? = tags

        /**
         * With no SerializedName, Gson maps this field by its own name.
         */
        val messages: ApiMessagesInfo? = messages

        @SerializedName("badges")
        val mBadgesList: ArrayList<Badge>? = mBadgesList

        @SerializedName("delivery_cost")
        val deliveryCost: Double = deliveryCost

        @SerializedName("is_new")
        val isNew: Boolean? = isNew

        /**
         * The result is GRID only when tags contains the GRID identifier; a null tag list, or one
         * without that identifier, yields LIST.
         */
        val shopType: ShopViewType
            get() = if (this.tags != null && this.tags.contains(ShopViewType.GRID.identifier))
                ShopViewType.GRID
            else
                ShopViewType.LIST

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(title)
            out.writeString(logo)
            out.writeString(logoBh)
            out.writeString(cover)
            out.writeString(coverBh)
            // Parcel writes a null list as a marker that createStringArrayList turns back into
            // null, so these lists need no separate flag; they come back as ArrayList.
            out.writeStringList(cuisines)
            out.writeDouble(rating)
            out.writeInt(ratingTotal)
            out.writeInt(deliveryTime)
            out.writeDouble(minimumOrder)
            out.writeStringList(tags)
            if (messages == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                messages.writeToParcel(out, flags)
            }
            // The layout is flag, count, then each badge. The reader calls Badge.CREATOR once per
            // counted entry, so an empty list writes 1 then 0 and comes back empty, not null.
            if (mBadgesList == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(mBadgesList.size)
                for (badge in mBadgesList) {
                    badge.writeToParcel(out, flags)
                }
            }
            out.writeDouble(deliveryCost)
            // This three-state value uses up to two ints: null writes 0, true writes 1 then 1, and
            // false writes 1 then 0.
            if (isNew == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isNew) 1 else 0)
            }
        }

        class RestaurantInfoCreator : Parcelable.Creator<RestaurantInfo> {
            override fun createFromParcel(parcel: Parcel): RestaurantInfo {
                val id = parcel.readLong()
                val title = parcel.readString()
                val logo = parcel.readString()
                val logoBh = parcel.readString()
                val cover = parcel.readString()
                val coverBh = parcel.readString()
                val cuisines = parcel.createStringArrayList()
                val rating = parcel.readDouble()
                val ratingTotal = parcel.readInt()
                val deliveryTime = parcel.readInt()
                val minimumOrder = parcel.readDouble()
                val tags = parcel.createStringArrayList()
                // Nullable values are preceded by an int flag: 0 means null
                val messages = if (parcel.readInt() == 0) null else ApiMessagesInfo.CREATOR.createFromParcel(parcel)
                val mBadgesList: ArrayList<Badge>?
                if (parcel.readInt() == 0) {
                    mBadgesList = null
                } else {
                    val size = parcel.readInt()
                    mBadgesList = ArrayList(size)
                    for (i in 0 until size) {
                        mBadgesList.add(Badge.CREATOR.createFromParcel(parcel))
                    }
                }
                val deliveryCost = parcel.readDouble()
                // Reads the flag before the value, mirroring writeToParcel: the pair 1, 0 gives
                // false, while a lone 0 gives null without consuming a second int.
                val isNew = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                return RestaurantInfo(id, title, logo, logoBh, cover, coverBh, cuisines, rating, ratingTotal,
                        deliveryTime, minimumOrder, tags, messages, mBadgesList, deliveryCost, isNew)
            }

            override fun newArray(size: Int): Array<RestaurantInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<RestaurantInfo> = RestaurantInfoCreator()
        }
    }

    class BookingSummaryCreator : Parcelable.Creator<BookingSummary> {
        override fun createFromParcel(parcel: Parcel): BookingSummary {
            // Kotlin evaluates arguments left to right, so the reservation flag and fields are
            // read before the restaurant ones, matching the write order.
            return BookingSummary(
                    if (parcel.readInt() == 0) null else ReservationStatus.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) RestaurantInfo.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<BookingSummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BookingSummary> = BookingSummaryCreator()
    }
}
