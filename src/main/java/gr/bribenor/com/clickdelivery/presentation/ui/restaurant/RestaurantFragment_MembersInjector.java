/*
 * Fills RestaurantFragment's injected fields from five providers. Each injectMembers call runs get
 * once on every provider and casts the result to the field's type. The presenter is set first,
 * through BaseMvpFragmentPresenterInjector, followed by the notification, language, components and
 * media player pool fields, in that order. The static inject methods each assign one field
 * directly, so they can also be used on their own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RestaurantFragment_MembersInjector implements MembersInjector {
	/**
	 * Providers are held untyped; each value is cast only when it is retrieved, so a provider of
	 * the wrong type fails inside injectMembers with ClassCastException.
	 */
	private final Provider presenterProvider;
	private final Provider notificationDelegateProvider;
	private final Provider languageDelegateProvider;
	private final Provider componentsDelegateProvider;
	private final Provider mediaPlayerProvider;

	public RestaurantFragment_MembersInjector(Provider presenterProvider,
			Provider notificationDelegateProvider,
			Provider languageDelegateProvider,
			Provider componentsDelegateProvider,
			Provider mediaPlayerProvider) {
		this.presenterProvider = presenterProvider;
		this.notificationDelegateProvider = notificationDelegateProvider;
		this.languageDelegateProvider = languageDelegateProvider;
		this.componentsDelegateProvider = componentsDelegateProvider;
		this.mediaPlayerProvider = mediaPlayerProvider;
	}

	/**
	 * Same as calling the constructor; the providers are passed through unchanged, in the same
	 * order.
	 */
	public static MembersInjector create(
			Provider presenterProvider,
			Provider notificationDelegateProvider,
			Provider languageDelegateProvider,
			Provider componentsDelegateProvider,
			Provider mediaPlayerProvider) {
		return new RestaurantFragment_MembersInjector(presenterProvider, notificationDelegateProvider, languageDelegateProvider, componentsDelegateProvider, mediaPlayerProvider);
	}

	/**
	 * Untyped entry point required by MembersInjector. Passing anything other than a
	 * RestaurantFragment throws ClassCastException.
	 */
	public void injectMembers(Object instance) {
		injectMembers((RestaurantFragment) instance);
	}

	public void injectMembers(RestaurantFragment instance) {
		// The presenter field is set through the shared base injector, not through a setter in
		// this class.
		BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (RestaurantShopPresenter) presenterProvider.get());
		injectNotificationDelegate(instance, (NotificationDelegate) notificationDelegateProvider.get());
		injectLanguageDelegate(instance, (LanguageChangePresenter) languageDelegateProvider.get());
		injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
		injectMediaPlayerProvider(instance, (MediaPlayerPool) mediaPlayerProvider.get());
	}

	/**
	 * Writes the field directly, so RestaurantFragment must keep componentsDelegate visible to
	 * this package.
	 */
	public static void injectComponentsDelegate(RestaurantFragment instance,
			ComponentsDelegate componentsDelegate) {
		instance.componentsDelegate = componentsDelegate;
	}

	public static void injectLanguageDelegate(RestaurantFragment instance,
			LanguageChangePresenter languageDelegate) {
		instance.languageDelegate = languageDelegate;
	}

	public static void injectMediaPlayerProvider(RestaurantFragment instance,
			MediaPlayerPool mediaPlayerProvider) {
		instance.mediaPlayerProvider = mediaPlayerProvider;
	}

	public static void injectNotificationDelegate(RestaurantFragment instance,
			NotificationDelegate notificationDelegate) {
		instance.notificationDelegate = notificationDelegate;
	}
}
