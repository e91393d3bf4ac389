package coupon

data class CouponInfo(
    val couponCount: Int,
    val coupons: List<Coupon>
) {
    /**
     * Coupons compare through Coupon.equals, so the lists match when their codes match in
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponInfo) return false
        if (couponCount != other.couponCount) return false
        if (coupons != other.coupons) return false
        return true
    }

    override fun hashCode(): Int {
        var result = couponCount
        result = 31 * result + coupons.hashCode()
        return result
    }
}
