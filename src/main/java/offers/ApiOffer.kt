package offers

import D9.c_2
import api4.ApiBaseModel
import app.product.api.ApiImages
import app.search.model.Priority
import offer.Offer
import badge.BadgeMapper
import api4.ApiBadge

internal data class ApiOffer(
    @c_2("id")
    val id: Long?,
    @c_2("title")
    val title: String?,
    @c_2("description")
    val description: String?,
    @c_2("price")
    val price: Double?,
    @c_2("transport_methods")
    val transportMethods: List<String>?,
    @c_2("badges")
    val badges: List<ApiBadge>?,
    @c_2("tiers")
    val tiers: List<ApiOfferTier?>?,
    @c_2("images")
    val images: ApiImages?,
    @c_2("requires_consent")
    val requiresConsent: Boolean? = false,
    @c_2("metric_unit_description")
    val metricUnitDescription: String?,
    @c_2("full_price")
    val priceWithoutDiscount: Double? = null,
    @c_2("size_info")
    val sizeInfo: String? = null,

    @c_2("is_available")
    val isAvailable: Boolean? = null,

    @c_2("calculated_price")
    val minimumPrice: String? = null,

    @c_2("precision")
    val precision: String? = null,

    @c_2("show_discount")
    val showDiscount: Boolean? = false,

    @c_2("add_to_cart")
    val addToCart: Boolean? = null,

    @c_2("tag")
    val tag: String? = null
) : ApiBaseModel() {

    /**
     * Returns null when id or title is missing; such an offer is dropped rather than filled with
     * defaults.
     */
    fun toDomainModel(): Offer? {
        if (id == null || title == null) return null

        // Missing values default: prices to 0.0, availability and add-to-cart to true, consent and
        // discount to false. Null or unmappable tiers are dropped, and only the first badge with a
        // non-empty title is kept.
        return Offer(
            id = id,
            title = title,
            description = description.orEmpty(),
            price = price ?: 0.0,
            transportMethods = transportMethods.orEmpty(),
            images = images?.original,
            imageHash = images?.originalBlurHash,
            defaultImages = images?.menu,
            defaultImageHash = images?.menuBlurHash,
            tiers = tiers?.mapNotNull { it?.toDomainModel() }.orEmpty(),
            requiresConsent = requiresConsent ?: false,
            metricUnitDescription = metricUnitDescription,
            sizeInfo = sizeInfo,
            priceWithoutDiscount = priceWithoutDiscount ?: 0.0,
            badges = badges
                ?.firstOrNull { badge -> !badge.title.isNullOrEmpty() }
                ?.let { badge -> BadgeMapper.toDomainModel(badge) },
            isAvailable = isAvailable ?: true,
            minimumPrice = minimumPrice,
            priority = if (precision == Priority.LOW.value) {
                Priority.LOW
            } else {
                // Only an exact match on LOW's value gives LOW; any other precision, including
                // null, yields HIGH.
                Priority.HIGH
            },
            showDiscount = showDiscount ?: false,
            tag = tag,
            isAddToCart = addToCart ?: true
        )
    }
}
