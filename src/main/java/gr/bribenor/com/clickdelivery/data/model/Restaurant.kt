/*
 * Holds one shop as Gson decodes it from the server's JSON, and lets Android pass it between
 * components as a Parcelable. Nullable raw fields keep the values exactly as sent, while derived
 * properties and the has-methods give callers defaults and combined checks. The nested enum and
 * classes each write and read their own fields, and the outer writeToParcel calls them in turn.
 * RestaurantCreator must read every value in exactly the order writeToParcel wrote it, so a field
 * added to one must be added at the same place in the other.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import api4.ApiBadge
import app.cart3.ShopViewType
import app.cart3.Voucher
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import badge.Badge
import badge.BadgeMapper

/**
 * Each constructor parameter maps to one JSON key through its SerializedName, and
 * RestaurantCreator passes its values back by position. Any change to the order or number of
 * parameters must therefore be matched in that positional call. As a data class, equals, hashCode,
 * copy and toString look only at these constructor properties, not at the ones declared in the
 * body.
 */
data class Restaurant(

        @SerializedName("id")
        var id: Long = 0,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("description")
        var description: String? = null,

        @SerializedName("cover")
        var cover: String? = null,

        @SerializedName("cover_bh")
        val coverBlurHash: String? = null,

        @SerializedName("logo")
        var logo: String? = null,

        @SerializedName("logo_bh")
        val logoBlurHash: String? = null,

        @SerializedName("slug")
        var slug: String? = null,

        @SerializedName("average_rating")
        var mAverageRating: Double? = null,

        @SerializedName("num_ratings")
        var mNumRatings: Int? = null,

        @SerializedName("basic_cuisine")
        var basicCuisine: String? = null,

        @SerializedName("cuisines")
        var cuisines: List<String>? = null,

        @SerializedName("delivery_eta")
        var deliveryEta: Int = 0,

        @SerializedName("delivery_custom_message")
        val deliveryCustomMessage: String? = null,

        @SerializedName("minimum_order")
        var minimumOrder: Double = 0.0,

        @SerializedName("delivery_cost")
        var deliveryCost: Double = 0.0,

        /**
         * This is the entity responsible for paying the delivery fee of the shop
         */
        @SerializedName("delivery_cost_buyer")
        var mDeliveryCostBuyer: DeliveryCostBuyer? = null,

        @SerializedName("has_own_delivery")
        var mHasOwnDelivery: Boolean = false,

        @SerializedName("distance")
        var distance: Double = 0.0,

        @SerializedName("workphone")
        var workphone: String? = null,

        /**
        Shop's phone number where customers can call for support
         */
        @SerializedName("customer_care_phone")
        var customerCarePhone: String? = null,

        @SerializedName("has_offers")
        var mHasOffers: Boolean = false,

        @SerializedName("has_pickup")
        var mHasPickup: Boolean = false,

        @SerializedName("has_credit")
        var mHasCredit: Boolean = false,

        @SerializedName("has_cash_on_delivery")
        var mHasCash: Boolean = false,

        @SerializedName("has_delivery")
        var mHasDelivery: Boolean = false,

        @SerializedName("has_coupons")
        var mHasCoupons: Boolean = false,

        @SerializedName("has_discounts")
        var mHasDiscounts: Boolean = false,

        @SerializedName("is_new")
        var isNew: Boolean = false,

        @SerializedName("is_open")
        var isOpen: Boolean = false,

        @SerializedName("is_promoted")
        var isPromoted: Boolean = false,

        @SerializedName("is_favorite")
        var isFavorite: Boolean = false,

        @SerializedName("is_chain_model")
        var isChainModel: Boolean = false,

        @SerializedName("chain_id")
        var chainId: Long? = null,

        @SerializedName("chain")
        var mChain: Chain? = null,

        @SerializedName("offer_tags")
        var offerTags: List<String>? = null,

        @SerializedName("address")
        var address: ShopAddress? = null,

        @SerializedName("offer")
        var offer: Promotion? = null,

        @SerializedName("offers")
        var offers: List<Promotion>? = null,

        @SerializedName("timetable")
        var timeTableEntries: List<TimeTableEntry>? = null,

        @SerializedName("discount")
        var discount: Voucher? = null,
        
        @SerializedName("auto_closed")
        var autoClosed: AutoClosed? = null,
        
        @SerializedName("badges")
        var mBadgesList: ArrayList<ApiBadge?>? = null,
        
        @SerializedName("tags")
        var tags: ArrayList<String?>? = null,

        @SerializedName("has_delivery_cost_tiers")
        var hasDeliveryCostTiers: Boolean? = null,

        @SerializedName("has_minimum_order_tiers")
        var hasMinimumOrderTiers: Boolean? = null,
) : Parcelable {

        // Declared in the body, so Gson has no SerializedName for it and only matches a JSON key
        // named exactly discounts. It is not part of equals or copy, and writeToParcel does not
        // write it, so a copy read back from a parcel holds null here.
        var discounts: List<Voucher>? = null

        // Set by callers after construction rather than read from JSON. It is not in the parcel
        // layout, so an instance rebuilt by RestaurantCreator always starts with false.
        var isServing: Boolean = false

        // Gives callers a non-null rating: a shop with no average_rating reads as 0.0 here, while
        // mAverageRating stays null so writeToParcel can still record that nothing was sent.
        val averageRating: Double
                get() = (mAverageRating ?: 0.0)

        // Maps only the first entry of the badge list. If that entry is null, the result is null
        // even when later entries are present; an empty or missing list also gives null.
        val badge: Badge?
                get() = mBadgesList?.firstOrNull()?.let { BadgeMapper.toDomainModel(it) }

        // Null both when autoClosed is missing and when it has no message, so callers cannot tell
        // those two cases apart from this value alone.
        val closedMessage: String?
                get() = autoClosed?.message

        // Same defaulting as averageRating: a missing num_ratings reads as 0, while the raw field
        // keeps the null.
        val numRatings: Int
                get() = (mNumRatings ?: 0)

        // Chooses GRID only when the tags list contains GRID's identifier string. A null tags list
        // makes the comparison with true fail, so it falls back to LIST; for example, tags ["x"]
        // also gives LIST.
        val shopType : ShopViewType
                get() = if (tags?.contains(ShopViewType.GRID.identifier) == true) ShopViewType.GRID else ShopViewType.LIST

        // Unlike the badge property, this maps every entry and drops nulls through mapNotNull. For
        // example, [null, b1, b2] gives two mapped badges, and a null list stays null.
        fun getmBadgesList(): List<Badge>? {
                return mBadgesList?.mapNotNull { it?.let { BadgeMapper.toDomainModel(it) } }
        }

        fun hasCash(): Boolean {
                return mHasCash
        }

        fun hasCoupons(): Boolean {
                return mHasCoupons
        }

        fun hasCredit(): Boolean {
                return mHasCredit
        }

        fun hasDelivery(): Boolean {
                return mHasDelivery
        }

        // Needs both the server flag and a non-empty offers list. A shop sent with has_offers true
        // but an empty or missing offers array reports false here, even though mHasOffers stays
        // true.
        fun hasOffers(): Boolean {
                return mHasOffers && !offers.isNullOrEmpty()
        }

        fun hasOwnDelivery(): Boolean {
                return mHasOwnDelivery
        }

        fun hasPickup(): Boolean {
                return mHasPickup
        }

        // Gson reads the lowercase strings from SerializedName, while parceling uses the Kotlin
        // constant name. The two forms are independent: renaming a constant changes the parcel
        // form but not the JSON form.
        enum class DeliveryCostBuyer : Parcelable {
                @Expose
                @SerializedName("customer")
                CUSTOMER,

                @Expose
                @SerializedName("restaurant")
                RESTAURANT,

                @Expose
                @SerializedName("brand")
                BRAND;

                override fun describeContents(): Int {
                        return 0
                }

                /**
                 * Writes only the constant's name, so the parcel holds a string such as "BRAND"
                 * rather than an ordinal. Reordering the constants therefore does not change what
                 * is read back.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeString(name)
                }

                companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<DeliveryCostBuyer?> = object : Parcelable.Creator<DeliveryCostBuyer?> {
                                // valueOf throws IllegalArgumentException for a name that matches
                                // no constant, and the !! throws when the string read is null. The
                                // outer parcel code only calls this after writing a presence flag
                                // of 1, so a null enum never reaches here.
                                override fun createFromParcel(`in`: Parcel): DeliveryCostBuyer {
                                        return DeliveryCostBuyer.valueOf(`in`.readString()!!)
                                }

                                override fun newArray(size: Int): Array<DeliveryCostBuyer?> {
                                        return arrayOfNulls(size)
                                }
                        }
                }
        }

        // Three nullable strings per day, parceled in the fixed order status, day, times.
        class TimeTableEntry(
                @SerializedName("status")
                var mStatus: String? = null,

                @SerializedName("day")
                var day: String? = null,

                @SerializedName("times")
                var times: String? = null
        ) : Parcelable {
                /**
                 * Turns a missing status into an empty string, so callers can compare or display
                 * it without a null check.
                 */
                fun getStatus(): String {
                        return if (mStatus == null) "" else mStatus!!
                }

                override fun describeContents(): Int {
                        return 0
                }

                /**
                 * The order written here must match the argument order in createFromParcel below,
                 * since values are read back by position.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeString(this.mStatus)
                        out.writeString(this.day)
                        out.writeString(this.times)
                }

                companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<TimeTableEntry> = object : Parcelable.Creator<TimeTableEntry> {
                                // Reads the three strings in the order they were written and
                                // passes them to the constructor by position, so status, day and
                                // times land in matching slots.
                                override fun createFromParcel(source: Parcel): TimeTableEntry {
                                        return TimeTableEntry(
                                                source.readString(),
                                                source.readString(),
                                                source.readString()
                                        )
                                }

                                override fun newArray(size: Int): Array<TimeTableEntry?> {
                                        return arrayOfNulls(size)
                                }
                        }
                    }
        }
        
        // Wraps the optional message shown when the shop is closed automatically. It parcels its
        // single string on its own, and the outer class writes a presence flag before it.
        class AutoClosed (
            @Expose
            @SerializedName("message")
            var message: String? = null
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(this.message)
            }

            /**
             * A named creator class rather than an anonymous object; it is exposed through the
             * CREATOR field below, which the Parcelable machinery looks up by that name.
             */
            class AutoClosedCreator: Parcelable.Creator<AutoClosed> {
                override fun createFromParcel(source: Parcel): AutoClosed {
                    return AutoClosed(
                            source.readString())
                }
    
                override fun newArray(size: Int): Array<AutoClosed?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<AutoClosed> = AutoClosedCreator()
            }
        }
    
        override fun describeContents(): Int {
            return 0
        }

        // Writes fields in constructor order, with extras for nullable values. A nullable
        // primitive or object is preceded by an int flag, 0 for null and 1 for present, and the
        // value follows only when the flag is 1. RestaurantCreator reads the flag first and skips
        // the value when it is 0. Non-null primitives and booleans are written directly, with
        // booleans stored as ints 1 or 0.
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeLong(this.id)
                out.writeString(this.title)
                out.writeString(this.message)
                out.writeString(this.description)
                out.writeString(this.cover)
                out.writeString(this.coverBlurHash)
                out.writeString(this.logo)
                out.writeString(this.logoBlurHash)
                out.writeString(this.slug)
                // Example: a rating of 4.5 writes the ints and doubles 1 then 4.5; a null rating
                // writes only 0, so the reader must not attempt a readDouble in that case.
                if (this.mAverageRating == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeDouble(this.mAverageRating!!)
                }
                if (this.mNumRatings == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(this.mNumRatings!!)
                }
                out.writeString(this.basicCuisine)
                // writeStringList handles a null list by writing a length of -1, and
                // createStringArrayList turns that back into null. That is why this list,
                // offerTags and tags need no flag of their own.
                out.writeStringList(this.cuisines)
                out.writeInt(this.deliveryEta)
                out.writeString(this.deliveryCustomMessage)
                out.writeDouble(this.minimumOrder)
                out.writeDouble(this.deliveryCost)
                // The enum writes only its name string after the flag, and the reader passes the
                // parcel to DeliveryCostBuyer.CREATOR at the same point.
                if (this.mDeliveryCostBuyer == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        this.mDeliveryCostBuyer!!.writeToParcel(out, flags)
                }
                out.writeInt(if (this.mHasOwnDelivery) 1 else 0)
                out.writeDouble(this.distance)
                out.writeString(this.workphone)
                out.writeString(this.customerCarePhone)
                out.writeInt(if (this.mHasOffers) 1 else 0)
                out.writeInt(if (this.mHasPickup) 1 else 0)
                out.writeInt(if (this.mHasCredit) 1 else 0)
                out.writeInt(if (this.mHasCash) 1 else 0)
                out.writeInt(if (this.mHasDelivery) 1 else 0)
                out.writeInt(if (this.mHasCoupons) 1 else 0)
                out.writeInt(if (this.mHasDiscounts) 1 else 0)
                out.writeInt(if (this.isNew) 1 else 0)
                out.writeInt(if (this.isOpen) 1 else 0)
                out.writeInt(if (this.isPromoted) 1 else 0)
                out.writeInt(if (this.isFavorite) 1 else 0)
                out.writeInt(if (this.isChainModel) 1 else 0)
                if (this.chainId == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeLong(this.chainId!!)
                }
                if (this.mChain == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        this.mChain!!.writeToParcel(out, flags)
                }
                out.writeStringList(this.offerTags)
                if (this.address == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        this.address!!.writeToParcel(out, flags)
                }
                if (this.offer == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        this.offer!!.writeToParcel(out, flags)
                }
                // Lists of objects are written as flag, size, then each element through its own
                // writeToParcel with no class name. For example, two offers write 1, 2, offer one,
                // offer two, and the reader rebuilds them with Promotion.CREATOR in the same
                // order. An empty list writes 1 then 0, so it comes back empty rather than null.
                if (offers == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(offers!!.size)
                        offers!!.forEach {
                                it.writeToParcel(out, flags)
                        }
                }
                if (timeTableEntries == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(timeTableEntries!!.size)
                        timeTableEntries!!.forEach {
                                it.writeToParcel(out, flags)
                        }
                }
                // Unlike the other objects, the voucher goes through writeParcelable, which
                // records its class name and handles null itself. The reader must therefore use
                // readParcelable with a class loader here rather than a flag and a CREATOR.
                out.writeParcelable(this.discount, flags)
                if (autoClosed == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        this.autoClosed!!.writeToParcel(out, flags)
                }
                // The list carries a flag and a count, but each badge goes through
                // writeParcelable, so null entries inside the list are written as null and come
                // back as null.
                if (this.mBadgesList == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(this.mBadgesList!!.size)
                        for (badge in this.mBadgesList!!) {
                                out.writeParcelable(badge, flags)
                        }
                }
                out.writeStringList(this.tags)
                // Nullable booleans take two ints: the flag, then 1 or 0 for the value. For
                // example, false writes 1, 0; true writes 1, 1; and null writes only 0.
                if (hasDeliveryCostTiers == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(if (this.hasDeliveryCostTiers!!) 1 else 0)
                }
                if (hasMinimumOrderTiers == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(if (this.hasMinimumOrderTiers!!) 1 else 0)
                }
        }

        // Rebuilds a Restaurant by reading each value in the exact sequence writeToParcel wrote
        // it. Every read advances the parcel's position, so one missing or extra read shifts every
        // later value and corrupts the whole object.
        internal class RestaurantCreator : Parcelable.Creator<Restaurant> {
                override fun createFromParcel(source: Parcel): Restaurant {
                        val id = source.readLong()
                        val title = source.readString()
                        val message = source.readString()
                        val description = source.readString()
                        val cover = source.readString()
                        val coverBlurHash = source.readString()
                        val logo = source.readString()
                        val logoBlurHash = source.readString()
                        val slug = source.readString()
                        // Reads the presence flag first; readDouble runs only when the flag is
                        // non-zero, matching the single int written for a null rating.
                        val averageRating =
                                if (source.readInt() == 0) null else source.readDouble()
                        val numRatings = if (source.readInt() == 0) null else source.readInt()
                        val basicCuisine = source.readString()
                        val cuisines = source.createStringArrayList()
                        val deliveryEta = source.readInt()
                        val deliveryCustomMessage = source.readString()
                        val minimumOrder = source.readDouble()
                        val deliveryCost = source.readDouble()
                        // The declared type is needed because DeliveryCostBuyer.CREATOR is typed
                        // to return DeliveryCostBuyer? while the branch yields a non-null value.
                        val deliveryCostBuyer: DeliveryCostBuyer? =
                                if (source.readInt() == 0) null else DeliveryCostBuyer.CREATOR.createFromParcel(source)
                        val hasOwnDelivery = source.readInt() != 0
                        val distance = source.readDouble()
                        val workphone = source.readString()
                        val customerCarePhone = source.readString()
                        val hasOffers = source.readInt() != 0
                        val hasPickup = source.readInt() != 0
                        val hasCredit = source.readInt() != 0
                        val hasCash = source.readInt() != 0
                        val hasDelivery = source.readInt() != 0
                        val hasCoupons = source.readInt() != 0
                        val hasDiscounts = source.readInt() != 0
                        val isNew = source.readInt() != 0
                        val isOpen = source.readInt() != 0
                        val isPromoted = source.readInt() != 0
                        val isFavorite = source.readInt() != 0
                        val isChainModel = source.readInt() != 0
                        val chainId = if (source.readInt() == 0) null else source.readLong()
                        val chain = if (source.readInt() == 0) null else Chain.CREATOR.createFromParcel(source)
                        val offerTags = source.createStringArrayList()
                        val address: ShopAddress? =
                                if (source.readInt() == 0) null else ShopAddress.CREATOR.createFromParcel(source)
                        val offer = if (source.readInt() == 0) null else Promotion.CREATOR.createFromParcel(source)
                        // The size read after the flag presizes the list and drives repeat, so
                        // exactly as many Promotion records are consumed as were written.
                        val offers = if (source.readInt() == 0) null else {
                                val offersSize = source.readInt()
                                ArrayList<Promotion>(offersSize).apply {
                                        repeat(offersSize) {
                                                add(Promotion.CREATOR.createFromParcel(source))
                                        }
                                }
                        }
                        val timeTables = if (source.readInt() == 0) null else {
                                val timeTableSize = source.readInt()
                                ArrayList<TimeTableEntry>(timeTableSize).apply {
                                        repeat(timeTableSize) {
                                                add(TimeTableEntry.CREATOR.createFromParcel(source))
                                        }
                                }
                        }
                        // Uses Restaurant's class loader to find the Voucher class named in the
                        // parcel, which is the counterpart of the writeParcelable call above.
                        val discount: Voucher? = source.readParcelable(Restaurant::class.java.classLoader)
                        val autoClosed = if (source.readInt() == 0) null else AutoClosed.CREATOR.createFromParcel(source)
                        // Each readParcelable may return null, so the list holds ApiBadge?
                        // entries, matching the nullable element type of mBadgesList.
                        val badgeList = if (source.readInt() == 0) null else {
                                val badgesCount = source.readInt()
                                ArrayList<ApiBadge?>(badgesCount).apply {
                                        repeat(badgesCount) {
                                                add(source.readParcelable(Restaurant::class.java.classLoader))
                                        }
                                }
                        }
                        val tags = source.createStringArrayList()
                        // The inner readInt runs only when the flag is 1; a stored 0 becomes false
                        // and any other value becomes true.
                        val hasDeliveryCostTiers = if (source.readInt() == 0) null else source.readInt() != 0
                        val hasMinimumOrderTiers = if (source.readInt() == 0) null else source.readInt() != 0
                        // Passes values by position in constructor order, so a field added to the
                        // constructor needs an argument at the same place here, besides its read
                        // above.
                        return Restaurant(
                                id,
                                title,
                                message,
                                description,
                                cover,
                                coverBlurHash,
                                logo,
                                logoBlurHash,
                                slug,
                                averageRating,
                                numRatings,
                                basicCuisine,
                                cuisines,
                                deliveryEta,
                                deliveryCustomMessage,
                                minimumOrder,
                                deliveryCost,
                                deliveryCostBuyer,
                                hasOwnDelivery,
                                distance,
                                workphone,
                                customerCarePhone,
                                hasOffers,
                                hasPickup,
                                hasCredit,
                                hasCash,
                                hasDelivery,
                                hasCoupons,
                                hasDiscounts,
                                isNew,
                                isOpen,
                                isPromoted,
                                isFavorite,
                                isChainModel,
                                chainId,
                                chain,
                                offerTags,
                                address,
                                offer,
                                offers,
                                timeTables,
                                discount,
                                autoClosed,
                                badgeList,
                                tags,
                                hasDeliveryCostTiers,
                                hasMinimumOrderTiers
                        )
                }

                /**
                 * Used when Android needs a typed array for parceled restaurants; the slots start
                 * as null.
                 */
                override fun newArray(size: Int): Array<Restaurant?> {
                        return arrayOfNulls(size)
                }
        }

        // Android finds the creator through this static CREATOR field; JvmField exposes it as a
        // plain field on Restaurant rather than through a getter.
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Restaurant> = RestaurantCreator()
        }
}
