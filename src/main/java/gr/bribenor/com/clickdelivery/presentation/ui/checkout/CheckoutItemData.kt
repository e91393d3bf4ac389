/*
 * Holds the checkout items for two sections as two lists inside a single Parcelable value.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutItemData(
    val firstSectionItemList: List<CheckoutItem>,
    val secondSectionItemList: List<CheckoutItem>
) : Parcelable
