/*
 * CartProduct models one cart line and the order-line payload sent through Gson. Only the fields
 * with a plain @Expose and no @Transient (product_id, materials, comment, quantity, offer, price,
 * full_price, uuid, offer_uuid, offer_id, show_discount) can take part in JSON; the rest hold
 * display, limit and pricing data. The whole object crosses Android component boundaries through a
 * hand-written Parcelable. writeToParcel and CREATOR.createFromParcel share one fixed field order
 * and one presence-flag scheme, so any change to one must be mirrored in the other. actualQuantity
 * turns the ordered quantity into the delivered count when a free-items combo applies.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import app.cart3.CartModels.Message
import app.cart3.CartModels.State
import badge.Badge
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlinx.parcelize.parcelableCreator
import product.Product.Combo
import product.Product.ComboType
import product.Product.Tracking
import product.ProductTierOption

data class CartProduct(
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var materialNames: Map<String, String>? = null,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var url: String? = null,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var name: String = "",
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var image: String = "",
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var tags: List<String>? = ArrayList(),
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var maxQuantity: Int = Int.MAX_VALUE,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var maxQuantitySnackView: Int? = null,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var trackingProductId: String? = null,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var tracking: Tracking? = null,
    @SerializedName("product_id")
    @field:Expose
    var productId: String,
    @SerializedName("materials")
    @field:Expose
    var materials: List<String>? = ArrayList(),
    @Transient
    @field:Expose(deserialize = false, serialize = false)
    var description: String? = null,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var metricDescription: String? = null,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var sizeInfo: String? = null,
    @SerializedName("comment")
    @field:Expose
    var comment: String? = null,
    @SerializedName("quantity")
    @field:Expose
    var quantity: Int = 0,
    @SerializedName("offer")
    @field:Expose
    var offerLine: Long? = -1,
    @SerializedName("price")
    @field:Expose
    var price: Double = 0.0,
    @SerializedName("full_price")
    @field:Expose
    var priceWithoutDiscount: Double = 0.0,
    @SerializedName("total_price")
    @field:Expose(serialize = false, deserialize = false)
    var totalPrice: Double = 0.0,
    @SerializedName("full_total_price")
    @field:Expose(serialize = false, deserialize = false)
    var fullTotalPrice: Double = 0.0,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var badge: Badge? = null,
    @Transient
    @field:Expose(deserialize = false, serialize = false)
    var isQuickAdd: Boolean = false,
    @SerializedName("uuid")
    @field:Expose
    var uuid: String = UUID.randomUUID().toString(),
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var allowComments: Boolean? = null,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var flowOrigin: String? = null,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var excludedFromMinimumOrder: Boolean = false,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var selectedTierOptions: List<ProductTierOption>? = null,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var bufferPrice: Double? = 0.toDouble(),
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var state: State = State(),
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var combo: Combo? = null,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    val message: Message? = null,
    @SerializedName("offer_uuid")
    @field:Expose
    val offerUuid: String? = null,
    @SerializedName("offer_id")
    @field:Expose
    val offerId: Long? = null,
    @SerializedName("show_discount")
    @field:Expose
    val showDiscount: Boolean = false,
    @Transient
    @field:Expose(serialize = false, deserialize = false)
    var originalMaxQuantity: Int = Int.MAX_VALUE
) : Parcelable, CartModels {
    // Adds free units for a FREE_ITEMS combo whose buy and get are both non-zero. With any other
    // combo, or none, the divisor is 1 and the multiplier is 0.
    val actualQuantity: Int
        get() {
            // Without an applicable free-items combo this yields quantity + quantity / 1 * 0
            val i = if (this.combo?.type == ComboType.FREE_ITEMS && this.combo?.buy != 0 && this.combo?.get != 0) this.combo?.buy ?: 1 else 1
            // The zero checks on buy and get keep i from being 0 in the division below. A null buy
            // or get falls back to 1 through the elvis operator.
            val j = if (this.combo?.type == ComboType.FREE_ITEMS && this.combo?.buy != 0 && this.combo?.get != 0) this.combo?.get ?: 1 else 0
            // Integer division counts only whole buy groups. For example, buy 2 get 1 with
            // quantity 5 gives 5 + (5 / 2) * 1 = 7. With quantity 1 it gives 1 + 0 = 1.
            return quantity + (quantity / i) * j
        }

    // A null tags list yields false rather than throwing, because the comparison is against true.
    val isSoldByWeight: Boolean
        get() = tags?.contains("sold_by_weight") == true

    // Puts the line back to the smallest allowed quantity, MINIMUM_QUANTITY_ITEM (1), not to zero.
    fun resetQuantity() {
        this.quantity = MINIMUM_QUANTITY_ITEM
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // Each nullable non-String value is preceded by an int flag, 0 for absent and 1 for present,
    // followed by the value. Strings and string lists rely on Parcel's own null handling instead.
    // Any new field must be written here and read in createFromParcel at the same position, or
    // every later read shifts.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The map is written as a flag, then its size, then alternating key and value strings.
        // createFromParcel rebuilds it in that iteration order.
        if (materialNames == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(materialNames!!.size)
            for (entry in materialNames!!) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }

        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeString(image)
        // writeStringList accepts a null list, and createStringArrayList gives null back for it,
        // so tags and materials need no flag.
        parcel.writeStringList(tags)
        parcel.writeInt(maxQuantity)
        if (maxQuantitySnackView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxQuantitySnackView!!)
        }


        parcel.writeString(trackingProductId)

        if (tracking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Tracking object writes its own fields inline here, so Tracking.CREATOR must
            // consume exactly what it writes before productId is read.
            tracking!!.writeToParcel(parcel, flags)
        }

        // productId is written unconditionally; the reader unwraps it with !! because the
        // constructor requires a non-null value.
        parcel.writeString(productId)
        parcel.writeStringList(materials)
        parcel.writeString(description)
        parcel.writeString(metricDescription)
        parcel.writeString(sizeInfo)

        parcel.writeString(comment)

        parcel.writeInt(quantity)
        // The default -1 counts as present and round-trips as -1. Only an explicit null becomes
        // flag 0.
        if (offerLine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(offerLine!!)
        }

        parcel.writeDouble(price)
        parcel.writeDouble(priceWithoutDiscount)
        // Both totals are kept in the parcel even though JSON excludes them, so screens that
        // receive the parcel still see the computed totals.
        parcel.writeDouble(totalPrice)
        parcel.writeDouble(fullTotalPrice)
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badge!!.writeToParcel(parcel, flags)
        }
        // Booleans go out as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isQuickAdd) 1 else 0)
        parcel.writeString(uuid)

        // The nullable Boolean needs two ints: a presence flag, then the value.
        if (allowComments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowComments!!) 1 else 0)
        }
        parcel.writeString(flowOrigin)
        parcel.writeInt(if (excludedFromMinimumOrder) 1 else 0)
        // Layout is flag, count, then each tier option written inline by its own writeToParcel, in
        // list order.
        if (selectedTierOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectedTierOptions!!.size)
            for (tierOption in selectedTierOptions!!) {
                tierOption.writeToParcel(parcel, flags)
            }
        }

        // bufferPrice defaults to 0.0 on construction, but a null written here comes back as null
        // rather than 0.0.
        if (bufferPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(bufferPrice!!)
        }

        // state is non-null, so it has no presence flag, and the reader always consumes a State at
        // this point.
        state.writeToParcel(parcel, flags)
        if (combo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            combo!!.writeToParcel(parcel, flags)
        }
        // message is a val, so the smart cast lets it be written without !!.
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            message.writeToParcel(parcel, flags)
        }
        parcel.writeString(offerUuid)
        if (offerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(offerId)
        }

        parcel.writeInt(if (showDiscount) 1 else 0)
        // originalMaxQuantity is the last value written and must stay the last value read.
        parcel.writeInt(originalMaxQuantity)
    }

    companion object {
        /**
         * Lowest quantity a line is reset to by resetQuantity.
         */
        const val MINIMUM_QUANTITY_ITEM = 1

        @JvmField
        val CREATOR: Parcelable.Creator<CartProduct> = object : Parcelable.Creator<CartProduct> {
            override fun createFromParcel(parcel: Parcel): CartProduct {
                // LinkedHashMap keeps the key order that writeToParcel produced.
                var materialNames: LinkedHashMap<String, String>? = null
                if (parcel.readInt() != 0) {
                    materialNames = LinkedHashMap()
                    val materialNamesSize = parcel.readInt()
                    for (i in 0 until materialNamesSize) {
                        materialNames[parcel.readString()!!] = parcel.readString()!!
                    }
                }

                val url = parcel.readString()
                // name and image are non-null constructor parameters, so a null string here throws
                // instead of building a partial object.
                val name = parcel.readString()!!
                val image = parcel.readString()!!
                val tags = parcel.createStringArrayList()
                val maxQuantity = parcel.readInt()
                var maxQuantitySnackView: Int? = null
                if (parcel.readInt() != 0) {
                    maxQuantitySnackView = parcel.readInt()
                }

                var trackingProductId: String? = parcel.readString()
                var tracking: Tracking? = null
                if (parcel.readInt() != 0) {
                    tracking = Tracking.CREATOR.createFromParcel(parcel)
                }
                val productId = parcel.readString()!!
                val materials = parcel.createStringArrayList()
                val description = parcel.readString()
                val metricDescription = parcel.readString()
                val sizeInfo = parcel.readString()
                val comment = parcel.readString()
                val quantity = parcel.readInt()
                var offerLine: Long? = null
                if (parcel.readInt() != 0) {
                    offerLine = parcel.readLong()
                }

                val price = parcel.readDouble()
                val priceWithoutDiscount = parcel.readDouble()
                val totalPrice = parcel.readDouble()
                val fullTotalPrice = parcel.readDouble()
                var badge: Badge? = null
                if (parcel.readInt() != 0) {
                    badge = Badge.CREATOR.createFromParcel(parcel)
                }
                val isQuickAdd = parcel.readInt() != 0
                // Passing the stored uuid to the constructor keeps the line's identity; without it
                // the default would generate a new random one.
                val uuid = parcel.readString()!!

                var allowComments: Boolean? = null
                if (parcel.readInt() != 0) {
                    allowComments = parcel.readInt() != 0
                }
                val flowOrigin = parcel.readString()
                val excludedFromMinimumOrder = parcel.readInt() != 0
                var selectedTierOptions: ArrayList<ProductTierOption>? = null
                // The list is pre-sized from the written count, and each element is read through
                // ProductTierOption.CREATOR in the order it was written.
                if (parcel.readInt() != 0) {
                    val selectedTierOptionsSize = parcel.readInt()
                    selectedTierOptions = ArrayList(selectedTierOptionsSize)
                    for (i in 0 until selectedTierOptionsSize) {
                        selectedTierOptions.add(ProductTierOption.CREATOR.createFromParcel(parcel))
                    }
                }

                var bufferPrice: Double? = null
                if (parcel.readInt() != 0) {
                    bufferPrice = parcel.readDouble()
                }
                // The State is read with parcelize's parcelableCreator and no flag, matching the
                // unconditional write.
                val state = parcelableCreator<State>().createFromParcel(parcel)
                var combo: Combo? = null
                if (parcel.readInt() != 0) {
                    combo = Combo.CREATOR.createFromParcel(parcel)
                }
                var message: Message? = null
                if (parcel.readInt() != 0) {
                    message = parcelableCreator<Message>().createFromParcel(parcel)
                }

                val offerUuid = parcel.readString()
                var offerId: Long? = null
                if (parcel.readInt() != 0) {
                    offerId = parcel.readLong()
                }

                val showDiscount = parcel.readInt() != 0
                val originalMaxQuantity = parcel.readInt()

                // The arguments are positional and must follow the constructor's parameter order
                // exactly. Two neighbouring values of the same type, such as price and
                // priceWithoutDiscount, would compile if swapped but silently exchange their
                // values.
                return CartProduct(materialNames, url, name, image, tags, maxQuantity, maxQuantitySnackView,
                        trackingProductId, tracking, productId, materials, description, metricDescription, sizeInfo, comment, quantity, offerLine, price,
                        priceWithoutDiscount, totalPrice, fullTotalPrice, badge, isQuickAdd, uuid, allowComments, flowOrigin,
                        excludedFromMinimumOrder, selectedTierOptions, bufferPrice, state, combo, message, offerUuid, offerId, showDiscount,
                        originalMaxQuantity)

            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects for typed array creation.
            override fun newArray(size: Int): Array<CartProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
