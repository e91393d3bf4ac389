package api

import app.product.api.ApiProduct
import com.google.gson.annotations.SerializedName
import offers.ApiOffer
import reminders.Reminder

data class ApiReminder(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("items_title") val itemsTitle: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("items") val items: List<ApiProduct>? = null,
    val offers: List<ApiOffer>? = null
) {
    fun toDomainModel(): Reminder {
        return with(this) {
            // Scalar fields pass through unchanged and may be null. The `items` and `offers` lists
            // are never null in the result: a missing list becomes empty, and entries whose
            // conversion returns null are dropped.
            Reminder(
                id = id,
                title = title,
                subtitle = subtitle,
                itemsTitle = itemsTitle,
                logo = logo,
                items = items?.mapNotNull { it.toDomainModel() } ?: emptyList(),
                offers = offers?.mapNotNull { it.toDomainModel() } ?: emptyList()
            )
        }
    }
}
