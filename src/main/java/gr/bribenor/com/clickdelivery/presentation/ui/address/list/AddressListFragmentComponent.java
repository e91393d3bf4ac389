/*
 * Declares the single method the generated list fragment base calls, after casting its component,
 * to inject the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list;

/**
 * {@link AddressListFragment} injector.
 */
public interface AddressListFragmentComponent {
	void injectAddressListFragment(final AddressListFragment addressListFragment);
}
