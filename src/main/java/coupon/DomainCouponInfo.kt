package coupon

data class DomainCouponInfo(
    val couponCount: Int,
    val coupons: List<DomainCoupon>
) {
    /**
     * Coupons compare through DomainCoupon.equals, so the lists match when their codes match in
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DomainCouponInfo) return false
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
