package app.payment

import android.os.Parcelable
import badge.Badge
import kotlinx.parcelize.Parcelize

/** A card the user has stored; [hashcode] identifies it when paying with it. */
@Parcelize
data class CreditCard(
    val id: String?,
    val cardNumber: String?,
    val expirationDate: String?,
    val cardType: String?,
    val isDefault: Boolean,
    val hashcode: String?,
    val cardLogo: String?,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true,
    val badges: List<Badge>? = null,
) : Parcelable
