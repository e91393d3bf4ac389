/*
 * Three parcelable reminder variants each carry nullable cart state, an edit flag and an optional
 * reminder container id, so an entry can be passed between Android components.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder

import android.os.Parcelable
import app.cart3.CartOffer
import app.cart3.CartProduct
import kotlinx.parcelize.Parcelize
import product.Product

/**
 * Being sealed, a `when` over it covers exactly these three subclasses.
 */
sealed class ReminderItem : Parcelable {
    @Parcelize
    data class QuickAdd(
        val product: Product,
        val cartProduct: CartProduct?,
        val isInEditMode: Boolean,
        val reminderContainerId: String?
    ) : ReminderItem()

    /**
     * Identifies the product only by code and optional slug, unlike QuickAdd, which holds a whole
     * Product.
     */
    @Parcelize
    data class ProductDetails(
        val code: String,
        val slug: String? = null,
        val cartProduct: CartProduct?,
        val editMode: Boolean,
        val reminderContainerId: String?,
        val popularImageUrl: String? = null,
        val hideCartItemsView: Boolean = false
    ) : ReminderItem()

    /**
     * Both offerId and cartOffer may be null, and nothing here requires either to be set.
     */
    @Parcelize
    data class OfferDetails(
        val offerId: Long?,
        val cartOffer: CartOffer?,
        val editMode: Boolean,
        val hideCartItemsView: Boolean = false,
        val reminderContainerId: String?
    ) : ReminderItem()
}
