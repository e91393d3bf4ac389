/*
 * Fills a TabFragment's injected members from five providers: presenter, image preloader,
 * components delegate, filters delegate and remote config flags. The constructor and create only
 * store the providers. Each injectMembers call fetches one value from each provider and assigns it
 * in that order: the presenter through the base fragment's injector, the rest through the static
 * setters below.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab;

import dagger.MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import preloader.ImagePreloader;
import javax.inject.Provider;

public final class TabFragmentMembersInjectorFactory
        implements
        MembersInjector {

    /**
     * Raw Provider whose value is cast to TabContentPresenter, not to TabPresenter, at injection
     * time. A provider of another type fails there with ClassCastException.
     */
    private final Provider presenterProvider;

    private final Provider imagePreloaderProvider;

    private final Provider componentsDelegateProvider;

    private final Provider filtersDelegateProvider;

    /**
     * Supplies a RemoteConfigFlags value, stored in the fragment's remoteConfigManager field.
     */
    private final Provider remoteConfigManagerProvider;

    public TabFragmentMembersInjectorFactory(Provider presenterProvider0,
                                             Provider imagePreloaderProvider0, Provider componentsDelegateProvider0,
                                             Provider filtersDelegateProvider0, Provider remoteConfigManagerProvider0) {
        presenterProvider = presenterProvider0;
        imagePreloaderProvider = imagePreloaderProvider0;
        componentsDelegateProvider = componentsDelegateProvider0;
        filtersDelegateProvider = filtersDelegateProvider0;
        remoteConfigManagerProvider = remoteConfigManagerProvider0;
    }

    /**
     * Same as the constructor, with the arguments in the same order. Swapping two providers would
     * only surface as a ClassCastException inside injectMembers.
     */
    public static MembersInjector create(Provider presenterProvider0,
                                         Provider imagePreloaderProvider0, Provider componentsDelegateProvider0,
                                         Provider filtersDelegateProvider0, Provider remoteConfigManagerProvider0) {
        return new TabFragmentMembersInjectorFactory(presenterProvider0, imagePreloaderProvider0, componentsDelegateProvider0, filtersDelegateProvider0, remoteConfigManagerProvider0);
    }

    /**
     * The static setters assign the fields directly, so the fragment's fields must be reachable
     * from this package.
     */
    public static void injectComponentsDelegate(TabFragment instance,
                                                ComponentsDelegate componentsDelegate) {
        instance.componentsDelegate = componentsDelegate;
    }

    public static void injectFiltersDelegate(TabFragment instance,
                                             FiltersDelegate filtersDelegate) {
        instance.filtersDelegate = filtersDelegate;
    }

    public static void injectImagePreloader(TabFragment instance, ImagePreloader imagePreloader) {
        instance.imagePreloader = imagePreloader;
    }

    public static void injectRemoteConfigManager(TabFragment instance,
                                                 RemoteConfigFlags remoteConfigManager) {
        instance.remoteConfigManager = remoteConfigManager;
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((TabFragment) instance);
    }

    public void injectMembers(TabFragment instance) {
        // Each injection calls get on every provider again; this class caches no values, so
        // whether an instance is shared depends on the provider's binding.
        BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (TabContentPresenter) presenterProvider.get());
        injectImagePreloader(instance, (ImagePreloader) imagePreloaderProvider.get());
        injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
        injectFiltersDelegate(instance, (FiltersDelegate) filtersDelegateProvider.get());
        injectRemoteConfigManager(instance, (RemoteConfigFlags) remoteConfigManagerProvider.get());
    }
}
