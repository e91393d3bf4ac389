/*
 * Gson-mapped coupon record from the JSON payload, turned into a RubiesCoupon by its conversion
 * method.
 */
package api.rubies

import com.google.gson.annotations.SerializedName
import shop.rubies.RubiesCoupon
import java.util.Date

data class ApiRubiesCoupons(
    @SerializedName("coupon_expiry")
    val expirationDate: Date,
    @SerializedName("coupon_name")
    val couponName: String,
    @SerializedName("coupon_value")
    val couponValue: Int,
    @SerializedName("shop_id")
    val shopId: Int
) {
    /**
     * Arguments pass by position, so their order must match RubiesCoupon's constructor.
     */
    fun toDomainModel() = RubiesCoupon(expirationDate, couponName, couponValue, shopId)
}
