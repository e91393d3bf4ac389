/*
 * Fills four members of a ShopListFragment from Providers: the presenter, the components delegate,
 * the filters delegate and the image preloader. The presenter goes through
 * BaseMvpFragmentPresenterInjector. The two delegates go through DynamicFragmentMembersInjector's
 * static helpers, which accept a ShopListFragment as a ComponentsFragment. The preloader goes
 * through injectImagePreloader. Each provider's get is called once per injectMembers call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import dagger.MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import preloader.ImagePreloader;
import javax.inject.Provider;

public final class ShopListFragmentMembersInjector implements MembersInjector {
    private final Provider presenterProvider;
    private final Provider componentsDelegateProvider;
    private final Provider filtersDelegateProvider;
    /**
     * Raw like the other providers; only the cast to ImagePreloader in injectMembers checks its
     * type.
     */
    private final Provider imagePreloaderProvider;

    public ShopListFragmentMembersInjector(
            Provider presenterProvider,
            Provider componentsDelegateProvider,
            Provider filtersDelegateProvider,
            Provider imagePreloaderProvider) {
        this.presenterProvider = presenterProvider;
        this.componentsDelegateProvider = componentsDelegateProvider;
        this.filtersDelegateProvider = filtersDelegateProvider;
        this.imagePreloaderProvider = imagePreloaderProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // A non-ShopListFragment argument throws ClassCastException before anything is assigned.
        injectMembers((ShopListFragment) instance);
    }

    public void injectMembers(ShopListFragment instance) {
        // The presenter must be a DynamicListPresenter, or this cast throws before any delegate is
        // set.
        BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (ShopListPresenterImpl) presenterProvider.get());
        // Reuses the shared helper, which writes the field that ComponentsFragment declares.
        DynamicFragmentMembersInjector.injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
        DynamicFragmentMembersInjector.injectFiltersDelegate(instance, (FiltersDelegate) filtersDelegateProvider.get());
        // Assigned last, so if an earlier cast throws, the preloader stays unset.
        injectImagePreloader(instance, (ImagePreloader) imagePreloaderProvider.get());
    }

    public static MembersInjector create(
            Provider presenterProvider,
            Provider componentsDelegateProvider,
            Provider filtersDelegateProvider,
            Provider imagePreloaderProvider) {
        return new ShopListFragmentMembersInjector(
                presenterProvider, componentsDelegateProvider, filtersDelegateProvider, imagePreloaderProvider);
    }

    /**
     * Direct field write, so imagePreloader must be visible within this package.
     */
    public static void injectImagePreloader(ShopListFragment instance, ImagePreloader imagePreloader) {
        instance.imagePreloader = imagePreloader;
    }
}
