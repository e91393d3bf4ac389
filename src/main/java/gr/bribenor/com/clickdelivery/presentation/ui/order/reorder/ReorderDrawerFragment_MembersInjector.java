/*
 * Fills a ReorderDrawerFragment's injected members from two providers. The presenter is cast to
 * ReorderPresenter and set through the base fragment's presenter injector. The ComponentsDelegate
 * is written straight into the fragment's componentsDelegate field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import javax.inject.Provider;

public final class ReorderDrawerFragment_MembersInjector implements MembersInjector<ReorderDrawerFragment> {
  /**
   * Both providers are raw types, so their values are cast only in injectMembers, and a provider
   * of the wrong type fails there with a ClassCastException.
   */
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  public ReorderDrawerFragment_MembersInjector(Provider presenterProvider,
      Provider componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector<ReorderDrawerFragment> create(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    return new ReorderDrawerFragment_MembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(ReorderDrawerFragment instance) {
    // Each injection calls get() again, so whether fragments share instances depends on how the
    // providers are scoped.
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (ReorderPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(ReorderDrawerFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }
}
