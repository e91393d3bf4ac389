/*
 * Builds the components, filters, language and notification delegates for a fragment, from the
 * given services plus the fragment itself. Each method takes the fragment as AuthFlowListener and
 * casts it to LifecycleOwner, ShopInfoView or NotificationHost. A fragment that lacks the needed
 * type makes the call throw ClassCastException. No state is kept, and each call returns a new
 * delegate.
 */
package app.delegate.factory

import androidx.lifecycle.LifecycleOwner
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.UserSession
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import di.routing.AuthFlowListener
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager as UserManager
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoView
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import kotlinx.coroutines.CoroutineDispatcher

object FragmentDelegateProvider {

    fun provideComponentsDelegate(
        memoryCache: CacheStore,
        mediaPlayerProvider: MediaPlayerPool,
        fragment: AuthFlowListener,
        dispatcher: CoroutineDispatcher,
        cartUseCase: CartUseCase
    ): ComponentsDelegate {
        // Same construction as DelegateProvider.provideComponentsDelegate: the fragment serves as
        // LifecycleOwner, and cartUseCase is passed for both final parameters.
        return ComponentsManager(
            memoryCache,
            fragment as LifecycleOwner,
            mediaPlayerProvider,
            dispatcher,
            cartUseCase,
            cartUseCase
        )
    }

    fun provideFiltersDelegate(
        eventBus: EventBus,
        fragment: AuthFlowListener
    ): FiltersDelegate {
        // FiltersDelegate needs only the fragment's lifecycle and the event bus, so any fragment
        // that is a LifecycleOwner qualifies.
        return FiltersDelegate(
            fragment as LifecycleOwner,
            eventBus
        )
    }

    fun provideLanguageDelegate(
        appState: SessionManager,
        memoryCache: CacheStore,
        configurationUseCase: ConfigurationUseCase,
        addressUseCase: AddressUseCase,
        cartUseCase: CartUseCase,
        userManagerRepository: UserSession,
        eventBus: EventBus,
        fragment: AuthFlowListener
    ): LanguageChangePresenter {
        // Only fragments implementing ShopInfoView can use this. appState is the
        // presentation-layer SessionManager, while userManagerRepository is a separate
        // UserSession.
        return LanguageChangePresenter(
            fragment as ShopInfoView,
            appState,
            memoryCache,
            configurationUseCase,
            addressUseCase,
            cartUseCase,
            userManagerRepository,
            eventBus
        )
    }

    fun provideNotificationDelegate(
        fragment: AuthFlowListener,
        userManager: UserManager,
        notificationActionHandler: DeepLinkNotificationHandler
    ): NotificationDelegate {
        // The fragment must implement NotificationHost; userManager is the data-layer
        // SessionManager under the UserManager alias.
        return NotificationDelegate(
            fragment as NotificationHost,
            userManager,
            notificationActionHandler
        )
    }

}
