/*
 * Fills the three injected fields of an ExploreCategoryFragmentNew from Dagger providers. The
 * presenter goes through the shared base-fragment injector, while the filters delegate and remote
 * config flags are assigned directly. Each injectMembers call asks every provider for a fresh
 * value, so whether instances are shared depends on how those providers are scoped.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExploreCategoryMembersInjector implements MembersInjector<ExploreCategoryFragmentNew> {
  private final Provider<GroceriesExplorePresenter> presenterProvider;

  private final Provider<FiltersDelegate> filtersDelegateProvider;

  private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

  public ExploreCategoryMembersInjector(Provider<GroceriesExplorePresenter> presenterProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<ExploreCategoryFragmentNew> create(
      Provider<GroceriesExplorePresenter> presenterProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    return new ExploreCategoryMembersInjector(presenterProvider, filtersDelegateProvider, remoteConfigManagerProvider);
  }

  /**
   * Static so callers can set this one field without building an injector; it writes the field
   * directly, so the field must stay visible to this package.
   */
  public static void injectFiltersDelegate(ExploreCategoryFragmentNew instance,
      FiltersDelegate filtersDelegate) {
    instance.filtersDelegate = filtersDelegate;
  }

  public static void injectRemoteConfigManager(ExploreCategoryFragmentNew instance,
      RemoteConfigFlags remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  @Override
  public void injectMembers(ExploreCategoryFragmentNew instance) {
    // The presenter is passed through the base fragment's injector instead of being written here
    // like the other two.
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectFiltersDelegate(instance, filtersDelegateProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }
}
