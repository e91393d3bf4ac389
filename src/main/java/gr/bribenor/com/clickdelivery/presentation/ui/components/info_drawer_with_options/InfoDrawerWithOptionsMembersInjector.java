/*
 * Sets the injectable members of an InfoDrawerWithOptions from two providers. The presenter goes
 * through the shared bottom-sheet helper, BottomSheetMembersInjector. The components delegate is
 * written directly into the fragment's componentsDelegate field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options;

import javax.inject.Provider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.MembersInjector;

public final class InfoDrawerWithOptionsMembersInjector implements MembersInjector<InfoDrawerWithOptions> {
  private final Provider<InfoDrawerPresenter> presenterProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  public InfoDrawerWithOptionsMembersInjector(
      Provider<InfoDrawerPresenter> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector<InfoDrawerWithOptions> create(
      Provider<InfoDrawerPresenter> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    return new InfoDrawerWithOptionsMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(InfoDrawerWithOptions instance) {
    // Each injectMembers call takes one value from each provider, presenter first and then
    // delegate. Whether a value is a fresh instance depends on how that provider is scoped.
    BottomSheetMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
  }

  /**
   * Static, so the field can be set without a MembersInjector instance. It relies on
   * componentsDelegate being visible from this package.
   */
  public static void injectComponentsDelegate(InfoDrawerWithOptions instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }
}
