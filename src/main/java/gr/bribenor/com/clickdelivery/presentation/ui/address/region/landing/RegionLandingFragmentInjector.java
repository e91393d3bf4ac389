/*
 * Declares one method that takes a RegionLandingFragment and returns nothing, for injecting into
 * it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing;

public interface RegionLandingFragmentInjector {
  void injectRegionLandingFragment(RegionLandingFragment regionLandingFragment);
}
