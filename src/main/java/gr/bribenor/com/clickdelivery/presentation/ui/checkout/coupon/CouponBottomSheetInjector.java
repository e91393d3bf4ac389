package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon;

public interface CouponBottomSheetInjector {
  void injectCouponBottomSheet(CouponBottomSheet couponBottomSheet);
}
