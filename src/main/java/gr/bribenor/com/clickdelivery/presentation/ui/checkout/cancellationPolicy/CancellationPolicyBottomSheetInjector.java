package gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy;

public interface CancellationPolicyBottomSheetInjector {
  void injectCancellationPolicyBottomSheet(CancellationPolicyBottomSheet cancellationPolicyBottomSheet);
}
