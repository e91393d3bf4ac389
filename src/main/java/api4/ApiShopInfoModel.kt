/*
 * Holds one shop's details as Gson maps them from JSON keys, and lets that object cross Android
 * component boundaries as a Parcelable. The secondary constructor rebuilds an instance by reading
 * fields in exactly the order writeToParcel writes them, and CREATOR routes the framework to that
 * constructor. Nullable numbers, booleans and nested objects are written as an int flag, 0 for
 * null and 1 for present, followed by the value. Lists of nullable objects add a size after the
 * flag and a flag before each element. Strings and string lists use Parcel's own null handling, so
 * they carry no extra flag.
 */
package api4

import android.os.Parcel
import android.os.Parcelable
import app.cart3.ApiMessagesInfo
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a JSON key that is missing or null leaves its field null instead
 * of failing the mapping.
 */
data class ApiShopInfoModel (
    @SerializedName("id") var id: Long?,
    @SerializedName("title") var title: String?,
    @SerializedName("ratings") var ratings: ApiRatingsInfo?,
    @SerializedName("minimum_order") var minimumOrder: Double?,
    @SerializedName("workphone") var workphone: String?,
    @SerializedName("delivery_cost") var deliveryCost: ApiDeliveryCostInfo?,
    @SerializedName("payment_methods") var paymentMethods: ApiPaymentMethodsInfo?,
    @SerializedName("accepts_coupons") var hasCoupons: Boolean?,
    @SerializedName("messages") var messages: ApiMessagesInfo?,
    @SerializedName("address") var address: ShopInfoAddress?,
    @SerializedName("timetable") var timetable: List<OpeningHoursDto?>?,
    @SerializedName("slug") var slug: String?,
    @SerializedName("tags") var tags: List<String?>?,
    @SerializedName("customer_care_phone") var customerCarePhone: String?,
    @SerializedName("chain") var chain: ApiChainInfo?,
    @SerializedName("images") var images: ShopImages?,
    @SerializedName("badges") var badges: List<ApiBadge?>?,
    @SerializedName("transport_methods") var transportMethods: List<String?>?,
    @SerializedName("basic_category") var basicCategory: ApiShopCategoryInfo?,
    @SerializedName("categories") var categories: List<ApiShopCategoryInfo?>?,
    @SerializedName("is_new") var isNew: Boolean?,
    @SerializedName("vertical") var vertical: OrderVertical?,
    @SerializedName("video") val video: ApiMedia?,
    @SerializedName("duplicate_orders_check_threshold") var duplicateOrdersCheckThreshold: Int?,
    @SerializedName("supports_search_suggestions") var supportsSearchSuggestions: Boolean?
) : Parcelable {

    // Each argument consumes the next bytes of the parcel, so its position must match the matching
    // write in writeToParcel. Adding, removing or reordering a field on only one side shifts every
    // later read onto the wrong data.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ApiRatingsInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ApiDeliveryCostInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ApiPaymentMethodsInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable<ApiMessagesInfo>(ApiShopInfoModel::class.java.classLoader),
        if (parcel.readInt() == 0) null else ShopInfoAddress.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.let {
            // The size read here becomes the list length, and the lambda then runs once per index,
            // reading each element's own presence flag. For example, a timetable written as 1, 2,
            // 1, entry, 0 yields two items, the second of them null.
            List(it.readInt()) {
                if (parcel.readInt() == 0) null else OpeningHoursDto.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ApiChainInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ShopImages.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.let {
            List(it.readInt()) {
                if (parcel.readInt() == 0) null else ApiBadge.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else ApiShopCategoryInfo.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else parcel.let {
            MutableList(it.readInt()) {
                if (parcel.readInt() == 0) null else ApiShopCategoryInfo.CREATOR.createFromParcel(parcel)
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else OrderVertical.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ApiMedia.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    // The with block makes this the parcel, so writes through this and through parcel reach the
    // same object.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (id == null) writeInt(0) else { writeInt(1); writeLong(id!!) }
        writeString(title)
        if (ratings == null) writeInt(0) else { writeInt(1); ratings!!.writeToParcel(this, flags) }
        if (minimumOrder == null) writeInt(0) else { writeInt(1); writeDouble(minimumOrder!!) }
        writeString(workphone)
        if (deliveryCost == null) writeInt(0) else { writeInt(1); deliveryCost!!.writeToParcel(parcel, flags) }
        if (paymentMethods == null) writeInt(0) else { writeInt(1); paymentMethods!!.writeToParcel(this, flags) }
        // A present boolean takes two ints: the presence flag, then 1 for true or 0 for false. The
        // reader rebuilds it with readInt() != 0.
        if (hasCoupons == null) writeInt(0) else { writeInt(1); writeInt(if (hasCoupons!!) 1 else 0) }
        // The nested value is written with its class name, so readParcelable needs a class loader
        // that can resolve it. That is why the constructor passes this class's loader.
        writeParcelable(messages, flags)
        if (address == null) writeInt(0) else { writeInt(1); address!!.writeToParcel(parcel, flags) }
        // The layout is the flag, then the size, then a flag and a body per element. A null list
        // costs a single 0, and an empty list writes 1 and then 0.
        if (timetable == null) writeInt(0) else { writeInt(1); writeInt(timetable!!.size); timetable!!.forEach { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(this, flags) } } }
        writeString(slug)
        // A null list is written as length -1, and createStringArrayList turns it back into null,
        // so tags needs no separate flag.
        writeStringList(tags)
        writeString(customerCarePhone)
        if (chain == null) writeInt(0) else { writeInt(1); chain!!.writeToParcel(parcel, flags) }
        if (images == null) writeInt(0) else { writeInt(1); images!!.writeToParcel(parcel, flags) }
        if (badges == null) writeInt(0) else { writeInt(1); writeInt(badges!!.size); badges!!.forEach { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(this, flags) } } }
        writeStringList(transportMethods)
        if (basicCategory == null) writeInt(0) else { writeInt(1); basicCategory!!.writeToParcel(parcel, flags) }
        if(categories == null) writeInt(0) else { writeInt(1); writeInt(categories!!.size);categories!!.forEach { if (it == null) writeInt(0) else { writeInt(1);it.writeToParcel(this, flags)} } }
        if (isNew == null) writeInt(0) else { writeInt(1); writeInt(if (isNew!!) 1 else 0) }
        if (vertical == null) writeInt(0) else { writeInt(1); vertical!!.writeToParcel(this, flags) }
        if (video == null) writeInt(0) else { writeInt(1); video!!.writeToParcel(this, flags) }
        if (duplicateOrdersCheckThreshold == null) writeInt(0) else { writeInt(1); writeInt(duplicateOrdersCheckThreshold!!) }
        if (supportsSearchSuggestions == null) writeInt(0) else { writeInt(1); writeInt(if (supportsSearchSuggestions!!) 1 else 0) }
        // The with block returns its last expression, so ending on Unit types the
        // expression-bodied override as Unit, as the interface declares.
        Unit
    }

    // Zero is the bitmask meaning the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // The Parcelable machinery reads instances through a static field named CREATOR, and naming
    // the companion object CREATOR supplies it. newArray returns an array filled with nulls for
    // the framework to populate.
    companion object CREATOR : Parcelable.Creator<ApiShopInfoModel> {
        override fun createFromParcel(parcel: Parcel) = ApiShopInfoModel(parcel)
        override fun newArray(size: Int): Array<ApiShopInfoModel?> = arrayOfNulls(size)
    }
}
