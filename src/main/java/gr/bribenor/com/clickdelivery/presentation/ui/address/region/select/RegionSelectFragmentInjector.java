/*
 * Lets the component inject dependencies into a region selection fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select;

public interface RegionSelectFragmentInjector {
    void injectRegionSelectFragment(RegionSelectFragment regionSelectFragment);
}
