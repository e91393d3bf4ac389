/*
 * Fills a CategoryListFragment's dependencies for Dagger member injection from two providers held
 * since construction. Each injectMembers call first passes a CategoryPresenter to the shared
 * BaseMvpFragmentPresenterInjector.injectSetBasePresenter. It then writes a ComponentsDelegate
 * straight into the fragment's componentsDelegate field, so that field must be visible to this
 * package.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CategoryListFragmentMembersInjector implements MembersInjector {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  public CategoryListFragmentMembersInjector(Provider presenterProvider,
      Provider componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector create(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    return new CategoryListFragmentMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((CategoryListFragment) instance);
  }

  public void injectMembers(CategoryListFragment instance) {
    // The presenter goes in before the delegate. The provider value is cast to CategoryPresenter,
    // so a provider yielding another type throws here and componentsDelegate is left unset.
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (CategoryPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(CategoryListFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }
}
