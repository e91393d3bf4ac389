/*
 * Wraps a response whose data holds a badge count and a coupon list.
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName
import coupon.api.ApiCoupon

class ApiBadgeCouponsResponse(
	val data: ApiBadgeCouponsData? = null
) : ErrorResponse(){
	class ApiBadgeCouponsData{
		@SerializedName("badge_counter") var badgeCounter: Int? = null
			/**
			 * Outside code can read this but not assign it.
			 */
			private set
		var coupons: List<ApiCoupon>? = null
			private set
	}
}
