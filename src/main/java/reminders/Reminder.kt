/*
 * A parcelable reminder with optional display texts, products and offers. An id of exactly
 * "recommendation" marks it as a recommendation.
 */
package reminders

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import offer.Offer
import product.Product

@Parcelize
data class Reminder(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val itemsTitle: String? = null,
    val logo: String? = null,
    val items: List<Product>,
    val offers: List<Offer>
): Parcelable {
    val isRecommendation: Boolean
        get() = id == "recommendation"
}
