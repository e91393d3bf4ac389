/*
 * Declares the one injection entry point, which Hilt_OfferFragment calls once per fragment
 * instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer;

public interface OfferFragmentComponent {
  void injectOfferFragment(OfferFragment fragment);
}
