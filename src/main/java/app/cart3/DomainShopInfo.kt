/*
 * Holds a shop's cart-side details in a mutable data class and turns them into an Android Parcel
 * and back by hand. writeToParcel writes every field in a fixed order, and
 * ShopInfoCreator.createFromParcel reads them back in that same order, so any field added, removed
 * or moved in one must be mirrored in the other. Booleans travel as ints, lists as a count
 * followed by their items, and nullable nested objects as a 0/1 presence flag followed by the
 * object. A few helpers derive answers from the stored fields, and CREATOR hands the hand-written
 * creator to the platform.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import badge.Badge
import kotlinx.parcelize.parcelableCreator
import app.deliveryinfo.mapper.toDomainModel

/**
 * The defaults describe an empty shop whose id of -1 keeps isValid false until a real id is set.
 * Most properties are var and can be changed after construction, but isPromoted, vertical,
 * globalTrackingToken and timeEstimation are fixed once built.
 */
data class DomainShopInfo(
    var id: Long = -1L,
    var title: String? = "",
    var isServing: Boolean = true,
    var ratings: RatingsInfo = RatingsInfo(RatingType.STANDARD, 0.0, 0),
    var minimumOrder: Double = 0.0,
    var hasMinimumOrderTiers: Boolean = false,
    var workphone: String? = "",
    var deliveryCost: DeliveryCostInfo = DeliveryCostInfo(0.0, false, CostRole.CUSTOMER),
    var initialDeliveryCost: DeliveryCostInfo = DeliveryCostInfo(0.0, false, CostRole.CUSTOMER),
    var paymentMethods: PaymentMethodsInfo = PaymentMethodsInfo(false, true, false, false, false, false),
    var hasCoupons: Boolean = false,
    var isOpen: Boolean = false,
    var messages: MessagesInfo = MessagesInfo("".toDomainModel(), "", "", ""),
    var view: ShopView = ShopView(),
    var address: ShopAddress = ShopAddress(),
    var isFavorite: Boolean = false,
    var timetable: List<TimetableInfo> = emptyList(),
    var slug: String? = "",
    var tags: List<String> = emptyList(),
    var customerCarePhone: String? = "",
    var chain: ChainInfo = ChainInfo(),
    var images: ShopImages = ShopImages(),
    var badges: List<Badge> = emptyList(),
    var transportMethods: List<String> = emptyList(),
    var topCategory: String? = "",
    var categories: List<String> = emptyList(),
    var isNew: Boolean = false,
    var hasOwnDelivery: Boolean = false,
    var jokerIncludesDeliveryFee: Boolean = false,
    var shouldHideOffers: Boolean = false,
    val isPromoted: Boolean = false,
    var hideAddress: Boolean = false,
    var hideOrderComments: Boolean = false,
    val vertical: String = VerticalType.FOOD.value,
    var shopState: String? = "",
    var supportsPosWithCash: Boolean = false,
    var shouldInformForPosUnavailability: Boolean = false,
    var supportsProductRecommendations: Boolean = false,
    var supportsSearchSuggestions: Boolean = false,
    var closingAt: String? = null,
    var duplicateOrdersCheckThreshold: Int? = null,
    var displayDeliveryMethodsDrawer: Boolean = false,
    var domainMedia: VideoMedia? = null,
    val globalTrackingToken: String? = null,
    val timeEstimation: TimeEstimation? = null,
) : Parcelable {

    // Returns null when badges is empty; otherwise returns the element at index 0.
    val firstBadge: Badge?
        get() = badges.firstOrNull()

    // A chain counts if either its slug or its name has text. The == true comparison turns a null
    // string into false, so a null slug with the name "X" still gives true.
    fun isChainModel(): Boolean = chain.slug?.isNotEmpty() == true || chain.name?.isNotEmpty() == true

    // Both flags must hold, so a shop that is open but not serving gives false.
    fun isOpenAndServing(): Boolean = isServing && isOpen

    // Exact, case-sensitive match against one entry of tags.
    fun isRedSelection(): Boolean = tags.contains(RED_SELECTION_TAG)

    // Any id of 0 or more counts as valid, so only negative ids such as the default -1 fail.
    fun isValid() = id > -1

    override fun describeContents(): Int = 0

    // The write order below is the wire format that createFromParcel reads field by field; nested
    // objects write themselves inline at their position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        // Each boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isServing) 1 else 0)
        ratings.writeToParcel(dest, flags)
        dest.writeDouble(minimumOrder)
        dest.writeInt(if (hasMinimumOrderTiers) 1 else 0)
        dest.writeString(workphone)
        deliveryCost.writeToParcel(dest, flags)
        initialDeliveryCost.writeToParcel(dest, flags)
        paymentMethods.writeToParcel(dest, flags)
        dest.writeInt(if (hasCoupons) 1 else 0)
        dest.writeInt(if (isOpen) 1 else 0)
        messages.writeToParcel(dest, flags)
        view.writeToParcel(dest, flags)
        address.writeToParcel(dest, flags)
        dest.writeInt(if (isFavorite) 1 else 0)
        // The count comes first so the reader knows how many items to read back; an empty list
        // writes only 0.
        dest.writeInt(timetable.size)
        for (item in timetable) {
            item.writeToParcel(dest, flags)
        }
        dest.writeString(slug)
        // Written with writeStringList and read back with createStringArrayList, which restores
        // the list together with its length.
        dest.writeStringList(tags)
        dest.writeString(customerCarePhone)
        chain.writeToParcel(dest, flags)
        images.writeToParcel(dest, flags)
        dest.writeInt(badges.size)
        for (item in badges) {
            item.writeToParcel(dest, flags)
        }
        dest.writeStringList(transportMethods)
        dest.writeString(topCategory)
        dest.writeStringList(categories)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeInt(if (hasOwnDelivery) 1 else 0)
        dest.writeInt(if (jokerIncludesDeliveryFee) 1 else 0)
        dest.writeInt(if (shouldHideOffers) 1 else 0)
        dest.writeInt(if (isPromoted) 1 else 0)
        dest.writeInt(if (hideAddress) 1 else 0)
        dest.writeInt(if (hideOrderComments) 1 else 0)
        dest.writeString(vertical)
        dest.writeString(shopState)
        dest.writeInt(if (supportsPosWithCash) 1 else 0)
        dest.writeInt(if (shouldInformForPosUnavailability) 1 else 0)
        dest.writeInt(if (supportsProductRecommendations) 1 else 0)
        dest.writeInt(if (supportsSearchSuggestions) 1 else 0)
        dest.writeString(closingAt)
        // Writes a presence flag and then the value, so null costs one int and a threshold of 5
        // writes 1 followed by 5; the reader must consume exactly the same number of ints.
        duplicateOrdersCheckThreshold.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dest.writeInt(if (displayDeliveryMethodsDrawer) 1 else 0)
        // Same flag-then-object pattern as the threshold, so a null media writes only 0 and
        // nothing of VideoMedia.
        domainMedia.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // writeString carries null itself, so this nullable string needs no separate presence
        // flag.
        dest.writeString(globalTrackingToken)
        timeEstimation.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    // Reads in the exact order writeToParcel writes; reading one field out of order shifts every
    // later read onto the wrong bytes.
    class ShopInfoCreator : Parcelable.Creator<DomainShopInfo> {
        override fun createFromParcel(source: Parcel): DomainShopInfo {
            val id = source.readLong()
            val title = source.readString()
            val isServing = source.readInt() != 0
            // The !! makes a null result throw at once instead of storing null in a non-null
            // property.
            val ratings = RatingsInfo.CREATOR.createFromParcel(source)!!
            val minimumOrder = source.readDouble()
            val hasMinimumOrderTiers = source.readInt() != 0
            val workphone = source.readString()
            val deliveryCost = DeliveryCostInfo.CREATOR.createFromParcel(source)
            val initialDeliveryCost = DeliveryCostInfo.CREATOR.createFromParcel(source)
            val paymentMethods = PaymentMethodsInfo.CREATOR.createFromParcel(source)!!
            val hasCoupons = source.readInt() != 0
            val isOpen = source.readInt() != 0
            val messages = MessagesInfo.CREATOR.createFromParcel(source)!!
            val view = parcelableCreator<ShopView>().createFromParcel(source)
            val address = parcelableCreator<ShopAddress>().createFromParcel(source)
            val isFavorite = source.readInt() != 0

            // Rebuilds the list from the count written before the items, reading exactly that many
            // entries, so a count of 0 leaves the list empty and reads nothing more.
            val timetableSize = source.readInt()
            val timetables = ArrayList<TimetableInfo>(timetableSize)
            for (i in 0 until timetableSize) {
                timetables.add(parcelableCreator<TimetableInfo>().createFromParcel(source))
            }

            val slug = source.readString()
            // tags is non-null in the class, so a null list at this position in the parcel throws
            // here.
            val tags = source.createStringArrayList()!!
            val customerCarePhone = source.readString()
            val chainInfo = ChainInfo.CREATOR.createFromParcel(source)
            val shopImages = parcelableCreator<ShopImages>().createFromParcel(source)

            val badgesSize = source.readInt()
            val badges = ArrayList<Badge>(badgesSize)
            for (i in 0 until badgesSize) {
                badges.add(Badge.CREATOR.createFromParcel(source))
            }

            val transportMethods = source.createStringArrayList()!!
            val topCategory = source.readString()
            val categories = source.createStringArrayList()!!
            val isNew = source.readInt() != 0
            val hasOwnDelivery = source.readInt() != 0
            val jokerIncludesDeliveryFee = source.readInt() != 0
            val shouldHideOffers = source.readInt() != 0
            val isPromoted = source.readInt() != 0
            val hideAddress = source.readInt() != 0
            val hideOrderComments = source.readInt() != 0
            // vertical is a non-null property, so a null string here throws instead of falling
            // back to the default.
            val vertical = source.readString()!!
            val shopState = source.readString()
            val supportsPosWithCash = source.readInt() != 0
            val shouldInformForPosUnavailability = source.readInt() != 0
            val supportsProductRecommendations = source.readInt() != 0
            val supportsSearchSuggestions = source.readInt() != 0
            val closingAt = source.readString()
            // A flag of 0 means no threshold; any other value means the next int is the threshold
            // itself.
            val duplicateOrdersCheckThreshold = when (source.readInt()) {
                0 -> null
                else -> source.readInt()
            }

            val displayDeliveryMethodsDrawer = source.readInt() != 0
            val domainMedia = when (source.readInt()) {
                0 -> null
                else -> VideoMedia.CREATOR.createFromParcel(source)
            }
            val globalTrackingToken = source.readString()
            // Same presence-flag decoding as domainMedia; the nested estimation is read only when
            // the flag is nonzero.
            val timeEstimation = when (source.readInt()) {
                0 -> null
                else -> TimeEstimation.CREATOR.createFromParcel(source)
            }

            // Arguments are positional, so their order has to match the constructor's parameter
            // order; two neighbouring values of the same type, such as the boolean flags, would
            // compile even if swapped.
            return DomainShopInfo(
                id, title, isServing, ratings, minimumOrder, hasMinimumOrderTiers, workphone,
                deliveryCost, initialDeliveryCost, paymentMethods, hasCoupons, isOpen, messages,
                view, address, isFavorite, timetables, slug, tags, customerCarePhone, chainInfo,
                shopImages, badges, transportMethods, topCategory, categories, isNew, hasOwnDelivery,
                jokerIncludesDeliveryFee, shouldHideOffers, isPromoted, hideAddress, hideOrderComments,
                vertical, shopState, supportsPosWithCash, shouldInformForPosUnavailability,
                supportsProductRecommendations, supportsSearchSuggestions, closingAt,
                duplicateOrdersCheckThreshold, displayDeliveryMethodsDrawer,domainMedia,
                globalTrackingToken, timeEstimation,
            )
        }

        /**
         * Returns an array filled with nulls, as the Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int): Array<DomainShopInfo?> = arrayOfNulls(size)
    }

    companion object {

        private const val RED_SELECTION_TAG = "red-selection"

        @JvmField
        val CREATOR: Parcelable.Creator<DomainShopInfo> = ShopInfoCreator()
    }
}
