/*
 * Declares the one method the generated fragment base calls, after casting its component to this
 * type, to inject the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details;

/**
 * {@link AddressDetailsFragment} injector.
 */
public interface AddressDetailsFragmentComponent {
	void injectAddressDetailsFragment(final AddressDetailsFragment addressDetailsFragment);
}
