package mapping

import app.cart3.RatingsInfo
import app.cart3.ShopViewType
import app.domain.mapper.toDomainModel
import app.search.model.FavoriteShop
import badge.BadgeMapper

/** Maps the favourite shops the server lists to the app's. */
object FavoriteShopMapper {

    /** A shop without an id or a name can't be shown or opened, so it maps to null. */
    fun toDomainModel(apiShop: api4.FavoriteShop): FavoriteShop? {
        val id = apiShop.id ?: return null
        val name = apiShop.name ?: return null
        return FavoriteShop(
            id = id,
            name = name,
            cuisineName = apiShop.cuisineName.orEmpty(),
            logoUrl = apiShop.logoUrl,
            logoBlurHash = apiShop.logoBlurHash,
            isFavorite = apiShop.isFavorite ?: true,
            isOpen = apiShop.isOpen ?: false,
            isNew = apiShop.isNew ?: false,
            badge = apiShop.badge?.let { BadgeMapper.toDomainModel(it) },
            ratingsInfo = apiShop.ratingsInfo?.toDomainModel() ?: RatingsInfo(),
            _deliveryEta = apiShop.deliveryEta,
            _deliveryMessage = apiShop.deliveryMessage,
        )
    }

    /** The shop view type whose value is [view] ("listing", "grid"); null for any other. */
    fun getViewType(view: String): ShopViewType? =
        ShopViewType.values().find { it.value == view }
}
