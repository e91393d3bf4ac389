/*
 * Declares the call the Hilt fragment base casts its component to in order to inject an
 * AboutComposeFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about;

public interface AboutComposeFragmentComponent {
  void injectAboutComposeFragment(AboutComposeFragment aboutComposeFragment);
}
