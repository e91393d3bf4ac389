/*
 * Maps a shop view model onto the legacy Restaurant model by renaming its fields, so shop data can
 * be shown through code that expects Restaurant.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel

/**
 * Only these named fields are passed, so every other Restaurant property falls back to its
 * constructor default.
 */
fun ShopViewDataModel.toRestaurant(): Restaurant {
    return Restaurant(
        title = name,
        cover = coverImageUrl,
        coverBlurHash = coverBlurHash,
        logo = avatarUrl,
        logoBlurHash = avatarBlurHash,
        basicCuisine = cuisine,
        mNumRatings = totalRatings,
        mAverageRating = rating,
        isOpen = isOpen,
        isFavorite = isFavorite
    )
}
