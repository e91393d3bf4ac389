/*
 * Maps a BookingSummary's restaurant into the shop card model, putting a fixed default in place of
 * each absent field, so even a null restaurant yields a complete card.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec

import app.cart3.BookingSummary
import app.domain.mapper.toDomainModel
import domain.combo.ViewTextString
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import mapper3.toViewModel

/**
 * The defaults are id -1, empty text, zero costs and rating, isNew false, and null blur hashes and
 * badge. isOpen is always true and shopType is always LIST, and only the first cuisine and the
 * first badge are kept.
 */
fun BookingSummary.toDataModel(): ShopItemView.ShopDataModel =
    ShopItemView.ShopDataModel(
        restaurantId = restaurant?.id ?: -1,
        name = restaurant?.title ?: "",
        avatar = restaurant?.logo ?: "",
        avatarBlurHash = restaurant?.logoBh,
        basicCuisine = restaurant?.cuisines?.firstOrNull() ?: "",
        deliveryMessage = restaurant?.messages?.toDomainModel()?.deliveryInformation?.toViewModel() ?: ViewTextString(""),
        deliveryCost = restaurant?.deliveryCost ?: 0.0,
        ratingCount = restaurant?.ratingTotal ?: 0,
        rating = restaurant?.rating ?: 0.0,
        minimumOrder = restaurant?.minimumOrder ?: 0.00,
        badge = restaurant?.mBadgesList?.firstOrNull(),
        isOpen = true,
        shopType = ShopItemView.ShopDataModel.ShopType.LIST,
        heroImage = restaurant?.cover ?: "",
        heroImageBlurHash = restaurant?.coverBh,
        isNew = restaurant?.isNew ?: false,
    )
