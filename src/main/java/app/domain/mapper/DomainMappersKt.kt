package app.domain.mapper

import app.cart3.ApiMessagesInfo
import app.cart3.ChainInfo
import app.cart3.CostRole
import app.cart3.DeliveryCostInfo
import app.cart3.DisplaySize
import app.cart3.DomainShopInfo
import app.cart3.MessagesInfo
import app.cart3.PaymentMethodsInfo
import app.cart3.RatingType
import app.cart3.RatingsInfo
import app.cart3.ShopAddress
import app.cart3.ShopImages
import app.cart3.ShopView
import app.cart3.ShopViewType
import app.cart3.TimetableInfo
import app.cart3.VerticalType
import app.cart3.VideoMedia
import api4.ApiChainInfo
import api4.ApiDeliveryCostInfo
import api4.ApiMedia
import api4.ApiPaymentMethodsInfo
import api4.ApiRatingsInfo
import api4.ShopImages as ApiShopImages
import api4.OpeningHoursDto
import api4.OrderVertical
import api4.ShopInfoAddress
import api4.ApiShopInfoModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import android.net.Uri
import badge.BadgeMapper
import app.deliveryinfo.mapper.toDomainModel

// The column count is the part of the view after ':', kept within 1..3.
val OrderVertical.gridColumnCount: Int
    get() {
        // For example, a view of "grid: 5" splits into "grid" and " 5", trims to 5 and is coerced
        // to 3. A null view, a view with no colon or a non-numeric part falls back to 1.
        return view?.split(":")?.getOrNull(1)?.trim()?.toIntOrNull()?.coerceIn(1..3) ?: 1
    }

/**
 * Each query value is compared with the enum's value strings. A missing or unknown value falls
 * back to LIST, 1 column or LARGE. Here the column count is only parsed, not coerced, so
 * "columns=7" yields 7.
 */
fun OrderVertical.getViewType(): ShopView {
    val uri = Uri.parse(view.orEmpty())
    return ShopView(
        type = ShopViewType.values().find { it.value == uri.getQueryParameter("catalog") } ?: ShopViewType.LIST,
        numberOfColumns = uri.getQueryParameter("columns")?.toIntOrNull() ?: 1,
        typeOfHeader = DisplaySize.values().find { it.value == uri.getQueryParameter("header") } ?: DisplaySize.LARGE,
        isQcommerce = isQcommerce,
    )
}

fun ApiChainInfo.toDomainModel(): ChainInfo {
    return ChainInfo(
        name = name,
        slug = slug,
        isChain = isChain ?: false,
    )
}

/**
 * A null or unrecognised coveredBy string resolves to CUSTOMER.
 */
fun ApiDeliveryCostInfo.toDomainModel(): DeliveryCostInfo {
    return DeliveryCostInfo(
        amount = amount ?: 0.0,
        hasTiers = hasTiers ?: false,
        coveredBy = CostRole.values().find { it.value == coveredBy } ?: CostRole.CUSTOMER,
    )
}

/**
 * With no short URL there is no VideoMedia, so the shop's domainMedia stays null.
 */
fun ApiMedia.toDomainModel(): VideoMedia? {
    val videoShortUrl = videoShortUrl ?: return null
    return VideoMedia(
        videoShortUrl = videoShortUrl,
        videoUrl = videoUrl,
    )
}

/**
 * The delivery-information string goes through the delivery-info mapper, and information has its
 * HTML stripped before storage.
 */
fun ApiMessagesInfo.toDomainModel(): MessagesInfo {
    return MessagesInfo(
        deliveryInformation = deliveryInformation.orEmpty().toDomainModel(),
        closedReason = closedReason.orEmpty(),
        information = AppUtils.stripHtml(information.orEmpty(), false),
        description = description.orEmpty(),
    )
}

/**
 * Each payment flag the API omits counts as unsupported.
 */
fun ApiPaymentMethodsInfo.toDomainModel(): PaymentMethodsInfo {
    return PaymentMethodsInfo(
        creditCard = creditCard ?: false,
        cash = cash ?: false,
        paypal = paypal ?: false,
        googlePay = googlePay ?: false,
        ticketRestaurant = ticketRestaurant ?: false,
        posOnDelivery = posOnDelivery ?: false,
    )
}

/**
 * An unknown view string resolves to STANDARD.
 */
fun ApiRatingsInfo.toDomainModel(): RatingsInfo {
    return RatingsInfo(
        view = RatingType.values().find { it.value == view } ?: RatingType.STANDARD,
        average = average ?: 0.0,
        total = total ?: 0,
    )
}

/**
 * isFavorite and isOpen are fixed here rather than read from the API. A missing id becomes -1.
 * deliveryCost and initialDeliveryCost are built from the same source, each by its own call. The
 * fallback payment methods enable only cash. hasOwnDelivery tests the raw tags for "own_delivery".
 * vertical falls back to the FOOD value.
 */
fun ApiShopInfoModel.toDomainModel(): DomainShopInfo {
    return DomainShopInfo(
        id = id ?: -1,
        title = title.orEmpty(),
        isFavorite = false,
        ratings = ratings?.toDomainModel() ?: RatingsInfo(RatingType.STANDARD, 0.0, 0),
        minimumOrder = minimumOrder ?: 0.0,
        isOpen = true,
        workphone = workphone.orEmpty(),
        deliveryCost = deliveryCost?.toDomainModel() ?: DeliveryCostInfo(0.0, false, CostRole.CUSTOMER),
        initialDeliveryCost = deliveryCost?.toDomainModel() ?: DeliveryCostInfo(0.0, false, CostRole.CUSTOMER),
        paymentMethods = paymentMethods?.toDomainModel() ?: PaymentMethodsInfo(false, true, false, false, false, false),
        hasCoupons = hasCoupons ?: false,
        messages = messages?.toDomainModel() ?: MessagesInfo("".toDomainModel(), "", "", "",),
        address = address?.toDomainModel() ?: ShopAddress(),
        timetable = timetable?.mapNotNull { it?.toDomainModel() } ?: emptyList(),
        slug = slug.orEmpty(),
        tags = tags?.filterNotNull() ?: emptyList(),
        customerCarePhone = customerCarePhone.orEmpty(),
        chain = chain?.toDomainModel() ?: ChainInfo(),
        images = images?.toDomainModel() ?: ShopImages(),
        badges = badges?.mapNotNull { it?.let { BadgeMapper.toDomainModel(it) } } ?: emptyList(),
        transportMethods = transportMethods?.filterNotNull() ?: emptyList(),
        topCategory = basicCategory?.name.orEmpty(),
        categories = categories?.mapNotNull { it?.name } ?: emptyList(),
        isNew = isNew ?: false,
        view = vertical?.getViewType() ?: ShopView(),
        hasOwnDelivery = tags?.contains("own_delivery") ?: false,
        vertical = vertical?.name ?: VerticalType.FOOD.value,
        domainMedia = video?.toDomainModel(),
        duplicateOrdersCheckThreshold = duplicateOrdersCheckThreshold,
        supportsSearchSuggestions = supportsSearchSuggestions ?: false,
    )
}

/**
 * Fields are copied as they are, with no defaults.
 */
fun ShopInfoAddress.toDomainModel(): ShopAddress = ShopAddress(
    street = street,
    zip = zip,
    longitude = longitude,
    latitude = latitude,
    description = description,
    staticMapUrl = staticMapUrl
)

/**
 * Only the first badge of the opening-hours entry is kept. A null or empty badge list leaves badge
 * null.
 */
fun OpeningHoursDto.toDomainModel(): TimetableInfo = TimetableInfo(
    day = day.orEmpty(),
    times = times.orEmpty(),
    badge = badges?.firstOrNull()?.let { BadgeMapper.toDomainModel(it) }
)

/**
 * Image URLs and blur hashes are copied one-to-one.
 */
fun ApiShopImages.toDomainModel(): ShopImages {
    return ShopImages(
        logo = logo,
        cover = cover,
        logoWide = logoWide,
        logoBlurHash = logoBlurHash,
        coverBlurHash = coverBlurHash,
        logoWideBlurHash = logoWideBlurHash
    )
}
