package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;

/**
 * Fills the fragment's presenter, filters delegate and remote config flags from their providers.
 */
public final class ExploreCategoryMembersInjector implements yc.a_2<ExploreCategoryFragmentNew> {
  private final Ke.a_2<GroceriesExplorePresenter> presenterProvider;

  private final Ke.a_2<FiltersDelegate> filtersDelegateProvider;

  private final Ke.a_2<RemoteConfigFlags> remoteConfigManagerProvider;

  public ExploreCategoryMembersInjector(Ke.a_2<GroceriesExplorePresenter> presenterProvider,
      Ke.a_2<FiltersDelegate> filtersDelegateProvider,
      Ke.a_2<RemoteConfigFlags> remoteConfigManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static yc.a_2<ExploreCategoryFragmentNew> create(
      Ke.a_2<GroceriesExplorePresenter> presenterProvider,
      Ke.a_2<FiltersDelegate> filtersDelegateProvider,
      Ke.a_2<RemoteConfigFlags> remoteConfigManagerProvider) {
    return new ExploreCategoryMembersInjector(presenterProvider, filtersDelegateProvider, remoteConfigManagerProvider);
  }

  public static void injectFiltersDelegate(ExploreCategoryFragmentNew instance,
      FiltersDelegate filtersDelegate) {
    // Writes the field directly, so the field must stay non-private and the fragment must stay in
    // this package.
    instance.filtersDelegate = filtersDelegate;
  }

  public static void injectRemoteConfigManager(ExploreCategoryFragmentNew instance,
      RemoteConfigFlags remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  @Override
  public void injectMembers(ExploreCategoryFragmentNew instance) {
    // get() runs on every injection, so each fragment asks its providers afresh. The base
    // presenter is set before the fragment's own fields.
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectFiltersDelegate(instance, filtersDelegateProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }
}
