/*
 * Models a catalog product that can be built from a card component, answers cart questions such as
 * free-item combo quantities, tag flags and quick-add eligibility, and manages tier option
 * selections against dependency rules. The selection helpers work on a caller-owned map from tier
 * code to selected option codes. updateCodesMapFromDependencies changes that map in place, while
 * getEnableTierCodes and getInvalidMenuItemTierIndex only read it. The object moves between
 * Android components as a Parcel. writeToParcel and ProductCreator.createFromParcel must keep the
 * same field order and the same null-flag convention, and the nested Tracking and Combo classes
 * follow the same pattern.
 */
package product

import android.os.Parcel
import android.os.Parcelable
import app.media.Background
import badge.Badge
import app.search.model.CartItem
import app.search.model.Priority
import ui.component.CardProductComponent

/**
 * description and name are the only var properties. Because a data class includes them in equals
 * and hashCode, changing either one after the product is placed in a hash-based collection changes
 * its hash.
 */
data class Product(
    val code: String = "",
    val slug: String? = null,
    var description: String? = null,
    var name: String = "",
    val price: Double = 0.0,
    val tags: List<String> = emptyList(),
    val needServerCalculation: Boolean = false,
    val tiers: List<ProductTier> = ArrayList(),
    val allowComments: Boolean = true,
    val personalizedMaterials: List<String> = emptyList(),
    val priceWithoutDiscount: Double = 0.0,
    val maxQuantity: Int = Int.MAX_VALUE,
    val infoUrl: String? = null,
    val infoDescription: String? = null,
    val inShortage: Boolean = false,
    val available: Boolean = true,
    val view: String? = null,
    val hideUnavailableTiers: Boolean = false,
    val metricDescription: String? = null,
    val sizeInfo: String? = null,
    val originalImageUrl: String? = null,
    val menuImageUrl: String? = null,
    val popularImageUrl: String? = null,
    val originalBlurHash: String? = null,
    val menuBlurHash: String? = null,
    val badge: Badge? = null,
    val requiresConsent: Boolean = false,
    val isQuickAdd: Boolean = false,
    val isPopular: Boolean = false,
    val excludedFromMinimumOrder: Boolean = false,
    val minimumPrice: String? = null,
    val minimumPriceValue: Double = 0.0,
    val reportUrl: String? = null,
    val combo: Combo? = null,
    val trackingProductId: String? = null,
    override val precision: Priority = Priority.HIGH,
    val priceHistory: String? = null,
    val showDiscount: Boolean = false,
    val attributes: List<ProductAttribute>? = null,
    val assets: List<Background>? = null,
    val variations: List<TierValue>? = null,
    val tracking: Tracking? = null
) : Parcelable, CartItem {
    // The code is taken only when the card type is ItemType.Product; otherwise it is an empty
    // string. The single imageUrl and imagesBlurHash fill both the original and menu slots.
    // inShortage is the negation of isAvailable. Fields not mapped keep their defaults, so tiers
    // is empty and combo is null, and getActualQuantity returns its input unchanged.
    constructor(cardProductComponent: CardProductComponent) : this(
        code = (cardProductComponent.type as? CardProductComponent.ItemType.Product)?.productCode ?: "",
        description = cardProductComponent.description,
        name = cardProductComponent.name,
        price = cardProductComponent.price,
        tags = cardProductComponent.tags.map { it.value },
        allowComments = cardProductComponent.allowComments,
        priceWithoutDiscount = cardProductComponent.fullPrice,
        maxQuantity = cardProductComponent.maxItemCount,
        inShortage = !cardProductComponent.isAvailable,
        available = cardProductComponent.isAvailable,
        metricDescription = cardProductComponent.metricUnitDescription,
        originalImageUrl = cardProductComponent.imageUrl,
        menuImageUrl = cardProductComponent.imageUrl,
        originalBlurHash = cardProductComponent.imagesBlurHash,
        menuBlurHash = cardProductComponent.imagesBlurHash,
        badge = cardProductComponent.badge,
        isQuickAdd = cardProductComponent.quickAdd,
        excludedFromMinimumOrder = cardProductComponent.excludedFromMov,
        minimumPrice = cardProductComponent.minimumPrice

    )
    // For a FREE_ITEMS combo, the method adds get free units for each full group of buy units,
    // using integer division. Example: buy 3, get 1, quantity 7 gives 7/3 = 2 groups, so 7 + 2*1 =
    // 9. The non-zero check on buy prevents division by zero. A null combo, a null type, or a zero
    // buy or get returns the quantity unchanged.
    fun getActualQuantity(quantity: Int): Int {
        if (combo != null && combo.type == ComboType.FREE_ITEMS && combo.buy != 0 && combo.get != 0) {
            return quantity + (quantity / combo.buy) * combo.get
        } else {
            return quantity
        }
    }

    // These flags compare the raw tag strings against ProductTag values, so a tag only counts when
    // its text matches exactly.
    val isBio: Boolean
        get() = tags.contains(ProductTag.BIO.value)
    val isGlutenFree: Boolean
        get() = tags.contains(ProductTag.GLUTEN_FREE.value)
    val isWithPriceReduction: Boolean
        get() = tags.contains(ProductTag.REDUCED_PRICE.value)
    val isInHouseholdCart: Boolean
        get() = tags.contains(ProductTag.HOUSEHOLD_CART.value)

    /**
     * return true if the product is in shortage or unavailable
     */
    val isInShortage: Boolean
        get() = inShortage || !available

    // The product qualifies for quick add only when the flag is set and no server calculation is
    // needed, even if isQuickAdd is true.
    val isQuickAddItem: Boolean
        get() = isQuickAdd && !needServerCalculation
    // Selected codes from every tier are flattened into one list, so the map keys are ignored. The
    // result lists the codes of tiers whose canBeEnabled accepts that list, in tier order.
    fun getEnableTierCodes(selectedTierOptionCodes: Map<String, List<String>>) = tiers.mapNotNull {
        if (it.canBeEnabled(selectedTierOptionCodes.values.flatten())) it.code else null
    }
    // Recognised tag strings are converted to ProductTag in their original order, duplicates
    // included. Any string not matching one of these six values is dropped.
    val groceriesTags: List<ProductTag>
        get() {
            return tags.mapNotNull { tagText ->
                when (tagText) {
                    ProductTag.BIO.value -> ProductTag.BIO
                    ProductTag.GLUTEN_FREE.value -> ProductTag.GLUTEN_FREE
                    ProductTag.WEIGH.value -> ProductTag.WEIGH
                    ProductTag.HOUSEHOLD_CART.value -> ProductTag.HOUSEHOLD_CART
                    ProductTag.SPONSORED.value -> ProductTag.SPONSORED
                    ProductTag.REDUCED_PRICE.value -> ProductTag.REDUCED_PRICE
                    else -> null
                }
            }
        }

    /**
     * Validate product code map from dependencies and reset it's code list if dependencies changed to not allow
     * multiple radio options selected due to dependencies
     */
    fun updateCodesMapFromDependencies(
        selectedTierOptionCodes: MutableMap<String, List<String>>,
        tierCodes: List<String>
    ) {
        // update selected codes if dependencies changed to not allow older selection
        val allSelectedCodes = selectedTierOptionCodes.values.flatten()
        // Remove all selected options that cannot be enabled because of dependencies
        tiers.forEach { tier ->
            tier.options.forEach { option ->
                // Verify only for already selected options
                if (allSelectedCodes.contains(option.code)) {
                    // Only options that are already selected are checked, and they are checked
                    // against allSelectedCodes. That snapshot is taken before the loop and never
                    // refreshed, so an option whose dependency is removed in this same pass still
                    // passes here.
                    if (!option.canBeEnabled(allSelectedCodes)) {
                        // Only tiers already present as keys are updated. List minus builds a new
                        // list without the first occurrence of the option code.
                        selectedTierOptionCodes[tier.code]?.let {
                            selectedTierOptionCodes[tier.code] = it - option.code
                        }
                    }
                }
            }
        }
        // delete all tiers selected code that are not valid due to dependencies
        tiers.forEach {
            // This second pass re-flattens the map for each tier. Clearing an earlier tier can
            // therefore disable later tiers in the same loop. A disabled tier gets an empty list
            // even if it had no key before.
            if (!it.canBeEnabled(selectedTierOptionCodes.values.flatten())) {
                selectedTierOptionCodes[it.code] = ArrayList()
            }
        }

        // This third pass fills in preselected defaults only for tiers that are enabled and absent
        // from tierCodes. It overwrites whatever that tier currently holds in the map.
        tiers.forEach {
            if (it.canBeEnabled(selectedTierOptionCodes.values.flatten()) && !tierCodes.contains(it.code)) {
                // A checkbox tier collects every preselected, in-stock option whose own
                // dependencies pass against the current map. The tier is assigned those options
                // only if it stays enabled once they are added to the test list.
                if (it.type == SelectionType.CHECKBOX) {
                    val enabledCodes = ArrayList<String>()
                    val allTierSelectionCodes = selectedTierOptionCodes.values.flatten().toMutableList()
                    it.options.forEach { option ->
                        if (option.isSelected && !option.isInShortage && option.canBeEnabled(selectedTierOptionCodes.values.flatten())) {
                            allTierSelectionCodes.add(option.code)
                            enabledCodes.add(option.code)
                        }
                    }
                    if (it.canBeEnabled(allTierSelectionCodes)) {
                        selectedTierOptionCodes[it.code] = enabledCodes
                    }
                } else {
                    // Any non-checkbox tier takes the first preselected, in-stock option that
                    // keeps the tier enabled when added to the current selection. Here the tier's
                    // dependencies are tested, not the option's. If no option qualifies, the
                    // tier's entry is left as it was.
                    for (option in it.options) {
                        val testCodes = ArrayList<String>()
                        testCodes.addAll(selectedTierOptionCodes.values.flatten())
                        testCodes.add(option.code)
                        if (option.isSelected && !option.isInShortage && it.canBeEnabled(testCodes)) {
                            // The singleton list keeps radio-style tiers to one choice.
                            selectedTierOptionCodes[it.code] = mutableListOf(option.code)
                            break
                        }
                    }
                }
            }
        }
    }


    // Returns the index of the first RADIO tier that has none of its option codes among all
    // selected codes, whichever key they sit under. Checkbox tiers are never reported. Example:
    // for tiers [radio A, checkbox B, radio C] with only an option of A selected, the result is 2.
    // If every radio tier has a selection, the result is null.
    fun getInvalidMenuItemTierIndex(selectedTierOptionCodes: Map<String, List<String>>): Int? {
        tiers.forEachIndexed { index, tier ->
            if (tier.type == SelectionType.RADIO) {
                val tierAvailableCodes = tier.options.mapNotNull { it.code }
                if (!tierAvailableCodes.any { it in selectedTierOptionCodes.values.flatten() }) {
                    return index
                }
            }
        }
        return null
    }

    // Maps each option code across all tiers to its name. When the same code appears more than
    // once, associate keeps the last one.
    fun materialNames() = tiers.flatMap {
        it.options
    }.associate {
        it.code to it.name
    }


    // Returning 0 declares that no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Booleans are written as the ints 1 or 0. Each nullable nested value gets a 0 flag, or a 1
    // flag followed by its content. Any change here needs the same change, in the same position,
    // in ProductCreator.createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(slug)
        out.writeString(description)
        out.writeString(name)
        out.writeDouble(price)
        out.writeStringList(tags)
        out.writeInt(if (needServerCalculation) 1 else 0)
        // The size prefix tells the reader how many ProductTier entries to read back.
        out.writeInt(tiers.size)
        tiers.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(if (allowComments) 1 else 0)
        out.writeStringList(personalizedMaterials)
        out.writeDouble(priceWithoutDiscount)
        out.writeInt(maxQuantity)
        out.writeString(infoUrl)
        out.writeString(infoDescription)
        out.writeInt(if (inShortage) 1 else 0)
        out.writeInt(if (available) 1 else 0)
        out.writeString(view)
        out.writeInt(if (hideUnavailableTiers) 1 else 0)
        out.writeString(metricDescription)
        out.writeString(sizeInfo)
        out.writeString(originalImageUrl)
        out.writeString(menuImageUrl)
        out.writeString(popularImageUrl)
        out.writeString(originalBlurHash)
        out.writeString(menuBlurHash)
        // The presence flag lets the reader tell a null badge apart from a written one.
        if (badge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            badge.writeToParcel(out, flags)
        }
        out.writeInt(if (requiresConsent) 1 else 0)
        out.writeInt(if (isQuickAdd) 1 else 0)
        out.writeInt(if (isPopular) 1 else 0)
        out.writeInt(if (excludedFromMinimumOrder) 1 else 0)
        out.writeString(minimumPrice)
        out.writeDouble(minimumPriceValue)
        out.writeString(reportUrl)
        if (combo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            combo.writeToParcel(out, flags)
        }
        out.writeString(trackingProductId)
        // The enum is stored by name and restored with valueOf, so renaming a Priority constant
        // makes older parcels unreadable.
        out.writeString(precision.name)
        out.writeString(priceHistory)
        out.writeInt(if (showDiscount) 1 else 0)
        // Writing a flag before the size keeps a null list distinct from an empty one after the
        // round trip.
        if (attributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(attributes.size)
            attributes.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (assets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(assets.size)
            assets.forEach {
                // writeParcelable also writes the class name, so the reader needs a class loader.
                // Tiers, by contrast, are written through their own writeToParcel with no type
                // information.
                out.writeParcelable(it, flags)
            }
        }
        if (variations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(variations.size)
            variations.forEach {
                out.writeParcelable(it, flags)
            }
        }
        if (tracking == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tracking.writeToParcel(out, flags)
        }
    }

    // Reads fields in exactly the order writeToParcel writes them. A mismatch shifts every later
    // read.
    class ProductCreator: Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            val code = parcel.readString()
            val slug = parcel.readString()
            val description = parcel.readString()
            val name = parcel.readString()
            val price = parcel.readDouble()
            // writeStringList always writes the non-null tags list, so the !! only fails if the
            // parcel is out of step.
            val tags = parcel.createStringArrayList()!!
            val needServerCalculation = parcel.readInt() != 0
            val tierSize = parcel.readInt()
            // The tier list is preallocated to the written size and filled through
            // ProductTier.CREATOR.
            val tiers = ArrayList<ProductTier>(tierSize).apply {
                repeat(tierSize) {
                    add(ProductTier.CREATOR.createFromParcel(parcel))
                }
            }
            val allowComments = parcel.readInt() != 0
            val personalizedMaterials = parcel.createStringArrayList()!!
            val priceWithoutDiscount = parcel.readDouble()
            val maxQuantity = parcel.readInt()
            val infoUrl = parcel.readString()
            val infoDescription = parcel.readString()
            val inShortage = parcel.readInt() != 0
            val available = parcel.readInt() != 0
            val view = parcel.readString()
            val hideUnavailableTiers = parcel.readInt() != 0
            val metricDescription = parcel.readString()
            val sizeInfo = parcel.readString()
            val originalImageUrl = parcel.readString()
            val menuImageUrl = parcel.readString()
            val popularImageUrl = parcel.readString()
            val originalBlurHash = parcel.readString()
            val menuBlurHash = parcel.readString()
            val badge = if (parcel.readInt() != 0) {
                Badge.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val requiresConsent = parcel.readInt() != 0
            val isQuickAdd = parcel.readInt() != 0
            val isPopular = parcel.readInt() != 0
            val excludedFromMov = parcel.readInt() != 0
            val minimumPrice = parcel.readString()
            val minimumPriceValue = parcel.readDouble()
            val reportUrl = parcel.readString()
            val combo = if (parcel.readInt() != 0) {
                Combo.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val trackingProductId = parcel.readString()
            // valueOf throws IllegalArgumentException if the stored name matches no Priority
            // constant.
            val precision = Priority.valueOf(parcel.readString()!!)
            val priceHistory = parcel.readString()
            val showDiscount = parcel.readInt() != 0
            val attributes = if (parcel.readInt() != 0) {
                val attributesSize = parcel.readInt()
                ArrayList<ProductAttribute>(attributesSize).apply {
                    repeat(attributesSize) {
                        add(ProductAttribute.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            val assets = if (parcel.readInt() != 0) {
                val assetsSize = parcel.readInt()
                ArrayList<Background>(assetsSize).apply {
                    repeat(assetsSize) {
                        // Product's class loader is used to resolve the Background class named in
                        // the parcel.
                        add(parcel.readParcelable(Product::class.java.classLoader)!!)
                    }
                }
            } else {
                null
            }
            val variations = if (parcel.readInt() != 0) {
                val variationsSize = parcel.readInt()
                ArrayList<TierValue>(variationsSize).apply {
                    repeat(variationsSize) {
                        add(parcel.readParcelable(Product::class.java.classLoader)!!)
                    }
                }
            } else {
                null
            }
            val tracking = if (parcel.readInt() != 0) {
                Tracking.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            // Arguments are passed by position, so their order must match the primary constructor.
            // Swapping two parameters of the same type, such as two String? fields, would compile
            // without error. excludedFromMov fills excludedFromMinimumOrder.
            return Product(
                code!!,
                slug,
                description,
                name!!,
                price,
                tags,
                needServerCalculation,
                tiers,
                allowComments,
                personalizedMaterials,
                priceWithoutDiscount,
                maxQuantity,
                infoUrl,
                infoDescription,
                inShortage,
                available,
                view,
                hideUnavailableTiers,
                metricDescription,
                sizeInfo,
                originalImageUrl,
                menuImageUrl,
                popularImageUrl,
                originalBlurHash,
                menuBlurHash,
                badge,
                requiresConsent,
                isQuickAdd,
                isPopular,
                excludedFromMov,
                minimumPrice,
                minimumPriceValue,
                reportUrl,
                combo,
                trackingProductId,
                precision,
                priceHistory,
                showDiscount,
                attributes,
                assets,
                variations,
                tracking
            )
        }

        /**
         * Creates an empty array of nulls for Android to fill when it unparcels a typed array of
         * products.
         */
        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ProductCreator()
    }
    // All four fields are non-null and written with no presence flags, so the reader applies !! to
    // every string.
    data class Tracking(
        val totalVariants: String,
        val itemVariants: String,
        val discount: Double,
        val category: String
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the argument order in TrackingCreator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(totalVariants)
            out.writeString(itemVariants)
            out.writeDouble(discount)
            out.writeString(category)
        }
        class TrackingCreator: Parcelable.Creator<Tracking> {
            override fun createFromParcel(parcel: Parcel): Tracking {
                return Tracking(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Tracking?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Tracking> = TrackingCreator()
        }
    }
    // buy and get feed the free-item arithmetic in getActualQuantity. The nullable type is written
    // as a flag followed by the enum name.
    data class Combo(
        val buy: Int,
        val get: Int,
        val type: ComboType?,
        val message: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(buy)
            out.writeInt(get)
            // The flag lets a null type survive the round trip without calling valueOf on a
            // missing name.
            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(type.name)
            }
            out.writeString(message)
        }
        class ComboCreator : Parcelable.Creator<Combo> {
            /**
             * Arguments are evaluated in order, so the two ints are read first, then the type flag
             * and, when present, the type name, then the message.
             */
            override fun createFromParcel(parcel: Parcel): Combo {
                return Combo(
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else ComboType.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Combo?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Combo> = ComboCreator()
        }
    }

    // The parcel stores the constant name, not value, so value plays no part in parcelling.
    enum class ComboType(val value: String) {
        FREE_ITEMS("free_items")
    }
}
