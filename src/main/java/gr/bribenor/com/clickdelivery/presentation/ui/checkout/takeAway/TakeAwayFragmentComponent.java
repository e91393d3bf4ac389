/*
 * Declares the call Hilt_TakeAwayFragment makes on its cast generated component to inject a
 * TakeAwayFragment, at most once per instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway;

public interface TakeAwayFragmentComponent {
  void injectTakeAwayFragment(TakeAwayFragment takeAwayFragment);
}
