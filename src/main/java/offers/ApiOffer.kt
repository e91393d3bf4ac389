package offers

import com.google.gson.annotations.SerializedName
import api4.ApiBaseModel
import app.product.api.ApiImages
import app.search.model.Priority
import offer.Offer
import badge.BadgeMapper
import api4.ApiBadge

data class ApiOffer(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("transport_methods")
    val transportMethods: List<String>?,
    @SerializedName("badges")
    val badges: List<ApiBadge>?,
    @SerializedName("tiers")
    val tiers: List<ApiOfferTier?>?,
    @SerializedName("images")
    val images: ApiImages?,
    @SerializedName("requires_consent")
    val requiresConsent: Boolean? = false,
    @SerializedName("metric_unit_description")
    val metricUnitDescription: String?,
    @SerializedName("full_price")
    val priceWithoutDiscount: Double? = null,
    @SerializedName("size_info")
    val sizeInfo: String? = null,

    @SerializedName("is_available")
    val isAvailable: Boolean? = null,

    @SerializedName("calculated_price")
    val minimumPrice: String? = null,

    @SerializedName("precision")
    val precision: String? = null,

    @SerializedName("show_discount")
    val showDiscount: Boolean? = false,

    @SerializedName("add_to_cart")
    val addToCart: Boolean? = null,

    @SerializedName("tag")
    val tag: String? = null
) : ApiBaseModel() {

    fun toDomainModel(): Offer? {
        // Both fields are required, so the caller gets null instead of a partial Offer and must be
        // ready for it.
        if (id == null || title == null) return null

        // The elvis fallbacks work whatever the constructor defaults are: a missing price or
        // full_price becomes 0.0, is_available and add_to_cart become true, and requires_consent
        // and show_discount become false.
        return Offer(
            id = id,
            title = title,
            description = description.orEmpty(),
            price = price ?: 0.0,
            transportMethods = transportMethods.orEmpty(),
            originalImageUrl = images?.original,
            originalBlurHash = images?.originalBlurHash,
            menuImageUrl = images?.menu,
            menuBlurHash = images?.menuBlurHash,
            tiers = tiers?.mapNotNull { it?.toDomainModel() }.orEmpty(),
            requiresConsent = requiresConsent ?: false,
            metricUnitDescription = metricUnitDescription,
            sizeInfo = sizeInfo,
            priceWithoutDiscount = priceWithoutDiscount ?: 0.0,
            badge = badges
                ?.firstOrNull { badge -> !badge.title.isNullOrEmpty() }
                ?.let { badge -> BadgeMapper.toDomainModel(badge) },
            isAvailable = isAvailable ?: true,
            minimumPrice = minimumPrice,
            precision = if (precision == Priority.LOW.value) {
                // Only an exact match with Priority.LOW.value gives LOW.
                Priority.LOW
            } else {
                // Any other string, including null or an unknown value, falls back to HIGH.
                Priority.HIGH
            },
            showDiscount = showDiscount ?: false,
            tag = tag,
            addToCart = addToCart ?: true
        )
    }
}
