/*
 * Sets the presenter, the components delegate and the filters delegate on a ComponentsFragment,
 * taking each value from its own Provider at the moment of injection. The Object overload of
 * injectMembers casts its argument and forwards to the typed overload. The typed overload sets the
 * presenter through BaseMvpFragmentPresenterInjector and the two delegates through this class's
 * public static helpers, which ShopListFragmentMembersInjector also reuses. Assignments run in a
 * fixed order: presenter, components delegate, then filters delegate.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import androidx.viewbinding.ViewBinding;
import dagger.MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import javax.inject.Provider;

public final class DynamicFragmentMembersInjector implements MembersInjector {
    /**
     * The providers are raw, so their types are only checked by the casts in injectMembers; a
     * provider of the wrong type throws ClassCastException there.
     */
    private final Provider presenterProvider;
    private final Provider componentsDelegateProvider;
    private final Provider filtersDelegateProvider;

    public DynamicFragmentMembersInjector(
            Provider presenterProvider,
            Provider componentsDelegateProvider,
            Provider filtersDelegateProvider) {
        this.presenterProvider = presenterProvider;
        this.componentsDelegateProvider = componentsDelegateProvider;
        this.filtersDelegateProvider = filtersDelegateProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any instance that is not a ComponentsFragment throws ClassCastException before a single
        // member is set.
        injectMembers((ComponentsFragment) instance);
    }

    public void injectMembers(ComponentsFragment<ViewBinding, BaseShopListPresenter, BaseRestaurantListInteractor> instance) {
        // The cast runs before the delegates are assigned, so a presenter that is not a
        // BaseShopListPresenter leaves both delegates unset.
        BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (BaseShopListPresenter) presenterProvider.get());
        injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
        injectFiltersDelegate(instance, (FiltersDelegate) filtersDelegateProvider.get());
    }

    /**
     * The type parameters only shape the signature; the same kind of injector is returned for any
     * T, P and I.
     */
    public static <T extends ViewBinding, P extends BaseShopListPresenter, I extends BaseRestaurantListInteractor> MembersInjector create(
            Provider presenterProvider,
            Provider componentsDelegateProvider,
            Provider filtersDelegateProvider) {
        return new DynamicFragmentMembersInjector(presenterProvider, componentsDelegateProvider, filtersDelegateProvider);
    }

    public static <T extends ViewBinding, P extends BaseShopListPresenter, I extends BaseRestaurantListInteractor> void injectComponentsDelegate(ComponentsFragment<T, P, I> instance,
            ComponentsDelegate componentsDelegate) {
        // Writes the field directly, so componentsDelegate must be visible within this package.
        instance.componentsDelegate = componentsDelegate;
    }

    public static <T extends ViewBinding, P extends BaseShopListPresenter, I extends BaseRestaurantListInteractor> void injectFiltersDelegate(ComponentsFragment<T, P, I> instance,
            FiltersDelegate filtersDelegate) {
        instance.filtersDelegate = filtersDelegate;
    }
}
