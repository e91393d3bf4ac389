package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec

import badges.toViewModel
import delivery.toViewModel
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import messages.toDomainModel
import app.cart3.BookingSummary
import status.StatusText

/**
 * Any field of a null restaurant falls back to a placeholder (id -1, empty strings, zeros), so a
 * row always builds. The display flags are fixed values and are never read from the booking.
 */
fun BookingSummary.toDataModel(): ShopItemView.ShopDataModel =
    ShopItemView.ShopDataModel(
        shopId = restaurant?.id ?: -1,
        title = restaurant?.title ?: "",
        logoUrl = restaurant?.logo ?: "",
        logoBhUrl = restaurant?.logoBh,
        type = restaurant?.cuisines?.firstOrNull() ?: "",
        status = restaurant?.messages?.toDomainModel()?.deliveryInformation?.toViewModel() ?: StatusText(""),
        additionalCostText = restaurant?.deliveryCost ?: 0.0,
        isFreeShipping = true,
        deliveryETA = restaurant?.ratingTotal ?: 0,
        rating = restaurant?.rating ?: 0.0,
        minCost = restaurant?.minimumOrder ?: 0.00,
        isMinCostVisible = true,
        endorsedBy = restaurant?.mBadgesList?.firstOrNull()?.toViewModel(),
        isDeliveryAvailable = true,
        isLogoVisible = false,
        isListModeView = true,
        isShowOnlyOnPickup = true,
        isHasBeenAcceptedView = true,
        isSelected = false,
        coverUrl = restaurant?.cover ?: "",
        coverBhUrl = restaurant?.coverBh,
        isNew = restaurant?.isNew ?: false,
        isSkeleton = false,
    )
