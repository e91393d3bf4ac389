/*
 * Holds a restaurant's id, logo, optional name and changeable shop view type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.adapter

import app.cart3.ShopViewType

data class DataModel(
        val restaurantId: Long,
        val restaurantLogo: String,
        val restaurantName: String?,
        var shopType: ShopViewType
)
