/*
 * Maps a Gson-deserialized discount into a DiscountModel, returning null unless both id and title
 * are present.
 */
package app.catalog

import app.cart3.DiscountModel
import app.cart3.Voucher
import com.google.gson.annotations.SerializedName

data class ApiDiscountModel(
    @SerializedName("id") var id: Long?,
    @SerializedName("title") var title: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("mode") var mode: Voucher.VoucherMode? = null,
    @SerializedName("minimum_order_value") var minimumOrderValue: Double?,
) {
    fun toDomainModel(): DiscountModel? {
        // Only id and title are required; a missing description or type becomes an empty string,
        // while mode and minimumOrderValue pass through as possibly null.
        if (id != null && title != null) {
            return DiscountModel(
                id = id ?: -1L,
                title = title ?: "",
                description = description ?: "",
                type = type ?: "",
                mode = mode,
                minimumOrderValue = minimumOrderValue
            )
        } else {
            return null
        }
    }
}
