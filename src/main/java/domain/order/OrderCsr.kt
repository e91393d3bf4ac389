/*
 * Parcelable order entry whose id, title and logo may be null, while amount is never null and
 * defaults to 0.0.
 */
package domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderCsr(
    val id: String? = null,
    val title: String? = null,
    val logo: String? = null,
    val amount: Double = 0.0
) : Parcelable {
    override fun toString(): String {
        return "DomainUserOrderCsr(id=$id, title=$title, logo=$logo, amount=$amount)"
    }
}
