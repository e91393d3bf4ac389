/*
 * Component contract for injecting dependencies into an ExploreShopsActivity instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops;

public interface ExploreShopsActivityInjector {
  void injectExploreShopsActivity(ExploreShopsActivity exploreShopsActivity);
}
