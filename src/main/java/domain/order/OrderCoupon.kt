/*
 * Parcelable coupon whose name and description are both required; toString prints it under the
 * DomainUserOrderCoupon label.
 */
package domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderCoupon(
    val name: String,
    val description: String,
) : Parcelable {
    override fun toString(): String {
        return "DomainUserOrderCoupon(name=$name, description=$description)"
    }
}
