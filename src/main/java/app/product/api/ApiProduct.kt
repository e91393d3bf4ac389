package app.product.api

import api4.ApiBadge
import api4.ApiBaseModel
import app.api.asset.ApiAsset
import badge.BadgeMapper
import app.search.model.Priority
import com.google.gson.annotations.SerializedName
import product.PopularProduct
import product.Product

/**
 * slug, combo, attributes, assets, variations and tracking have no SerializedName, so Gson matches
 * them by their Kotlin property names. Several properties differ from their keys: calculated_price
 * fills the string minimumPrice, and calculated_price_numeric fills minimumPriceValue. An explicit
 * JSON null overrides a constructor default, which is why the mappers apply their own fallbacks
 * again.
 */
data class ApiProduct(

        @SerializedName("code")
        val code: String? = null,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("name")
        val name: String? = null,

        val slug: String? = null,

        @SerializedName("price")
        val price: Double? = 0.0,

        @SerializedName("tags")
        val tags: List<String>? = null,

        @SerializedName("need_server_calculation")
        val needServerCalculation: Boolean? = false,

        @SerializedName("tiers")
        val tiers: List<ApiProductTier?>? = null,

        @SerializedName("allow_comments")
        val mAllowComments: Boolean? = true,

        @SerializedName("personalized_options")
        val personalizedMaterials: List<String>? = null,

        @SerializedName("full_price")
        val priceWithoutDiscount: Double? = null,

        @SerializedName("max_item_count")
        val maxQuantity: Int? = null,

        @SerializedName("food_labelling")
        val foodLabelling: ApiFoodLabelling? = null,

        @SerializedName("shortage")
        val inShortage: Boolean? = null,

        @SerializedName("is_available")
        val available: Boolean? = null,

        @SerializedName("view")
        val view: String? = null,

        @SerializedName("metric_unit_description")
        val metricDescription: String? = null,

        @SerializedName("size_info")
        val sizeInfo: String? = null,

        @SerializedName("images")
        val images: ApiImages? = null,

        @SerializedName("requires_consent")
        var requiresConsent: Boolean? = null,

        @SerializedName("is_popular")
        var isPopular: Boolean? = null,

        @SerializedName("quick_add")
        var quickAdd: Boolean? = null,

        @SerializedName("excluded_from_minimum_order")
        var excludedFromMinimumOrder: Boolean? = null,

        @SerializedName("badges")
        var badges: List<ApiBadge>? = null,

        @SerializedName("badge")
        var badge: ApiBadge? = null,

        @SerializedName("calculated_price")
        val minimumPrice: String? = null,

        @SerializedName("calculated_price_numeric")
        val minimumPriceValue: Double? = 0.0,

        @SerializedName("report_url")
        val reportUrl: String? = null,

        val combo: ApiCombo? = null,

        @SerializedName("tracking_product_id")
        val trackingProductId: String? = null,

        @SerializedName("precision")
        val precision: String? = null,

        @SerializedName("price_history")
        val priceHistory: String? = null,

        @SerializedName("show_discount")
        val showDiscount: Boolean? = false,

        val attributes: List<ApiProductAttribute>? = null,

        val assets: List<ApiAsset>? = null,

        val variations: List<ApiVariation>? = null,

        val tracking: ApiTracking? = null

) : ApiBaseModel() {

    // Returns null unless both name and code are present. Every other field falls back to a
    // default: price 0.0, available true, allowComments true, and maxQuantity Int.MAX_VALUE when
    // the value is missing or 0, so 5 stays 5 and 0 becomes unlimited. The single badge field wins
    // over the badges list, whose first entry is used only when badge is null.
    fun toDomainModel(): Product? {
        // precision becomes LOW only on an exact match with Priority.LOW.value, while null or any
        // other string yields HIGH. hideUnavailableTiers is true only for the exact view string.
        // Tiers drop null entries and entries whose mapping returns null, and an absent list
        // becomes an empty mutable list. Absent attributes, assets and variations stay null rather
        // than becoming empty.
        return if (name == null || code == null) null else Product(
                code = code,
                slug = slug,
                description = description,
                name = name,
                price = price ?: 0.0,
                tags = tags ?: emptyList(),
                needServerCalculation = needServerCalculation ?: false,
                tiers = tiers?.mapNotNull { tier ->
                    tier?.toDomainModel()
                }?.toMutableList() ?: mutableListOf(),
                allowComments = mAllowComments ?: true,
                personalizedMaterials = personalizedMaterials.orEmpty(),
                priceWithoutDiscount = priceWithoutDiscount ?: 0.0,
                // A limit of 0 means the quantity is unlimited
                maxQuantity = maxQuantity?.takeUnless { it == 0 } ?: Int.MAX_VALUE,
                infoUrl = foodLabelling?.html,
                infoDescription = foodLabelling?.description,
                inShortage = inShortage ?: false,
                available = available ?: true,
                hideUnavailableTiers = view == "menu_item:hide_options",
                metricDescription = metricDescription,
                sizeInfo = sizeInfo,
                originalImageUrl = images?.original,
                menuImageUrl = images?.menu,
                popularImageUrl = images?.popular,
                originalBlurHash = images?.originalBlurHash,
                menuBlurHash = images?.menuBlurHash,
                badge = badge?.let { apiBadge -> BadgeMapper.toDomainModel(apiBadge) } ?: badges?.firstOrNull()?.let { apiBadge -> BadgeMapper.toDomainModel(apiBadge) },
                requiresConsent = requiresConsent ?: false,
                isQuickAdd = quickAdd ?: false,
                isPopular = isPopular ?: false,
                excludedFromMinimumOrder = excludedFromMinimumOrder ?: false,
                minimumPrice = minimumPrice,
                minimumPriceValue = minimumPriceValue ?: 0.0,
                reportUrl = reportUrl,
                combo = combo?.toDomainModel(),
                trackingProductId = trackingProductId,
                precision = if (precision == Priority.LOW.value) Priority.LOW else Priority.HIGH,
                priceHistory = priceHistory,
                showDiscount = showDiscount ?: false,
                attributes = attributes?.mapNotNull(ApiProductAttribute::toDomainModel),
                assets = assets?.mapNotNull(ApiAsset::toDomainModel),
                variations = variations?.mapNotNull(ApiVariation::toDomainModel),
                tracking = tracking?.toDomainModel()
        )
    }

    fun toPopularProduct(): PopularProduct? {
        return if (code != null && name != null && minimumPrice != null)
            PopularProduct(
                    id = code,
                    name = name,
                    price = price ?: 0.0,
                    priceWithoutDiscount = priceWithoutDiscount ?: 0.0,
                    priceText = minimumPrice,
                    image = images?.popular,
                    badge = badges?.firstOrNull()?.let { apiBadge -> BadgeMapper.toDomainModel(apiBadge) },
                    trackingProductId = trackingProductId,
                    showDiscount = showDiscount ?: false
            ) else null
    }

    // Combo terms as received, for example buy 2 get 1, along with a type string and a message.
    data class ApiCombo(
            val buy: Int? = null,
            val get: Int? = null,
            val type: String? = null,
            val message: String? = null
    ) {
        /**
         * Missing buy or get become 0. The type is resolved by comparing each ComboType value's
         * string, so a null or unrecognised type gives a null type rather than an error.
         */
        fun toDomainModel(): Product.Combo = Product.Combo(
                buy = buy ?: 0,
                get = get ?: 0,
                type = Product.ComboType.values().find { comboType -> comboType.value == type },
                message = message
        )
    }

    // Variant counts arrive as strings under the total_variants and variants keys, and discount is
    // numeric.
    data class ApiTracking(

            @SerializedName("total_variants")
            val totalVariants: String? = null,

            @SerializedName("variants")
            val itemVariants: String? = null,

            val discount: Double? = null,

            val category: String? = null
    ) {
        /**
         * Missing strings become empty and a missing discount becomes 0.0, so Product.Tracking
         * never carries nulls from this mapping.
         */
        fun toDomainModel(): Product.Tracking = Product.Tracking(
                totalVariants = totalVariants.orEmpty(),
                itemVariants = itemVariants.orEmpty(),
                discount = discount ?: 0.0,
                category = category.orEmpty()
        )
    }
}
