/*
 * Builds the delegates that an activity-side screen uses, from the use cases and services passed
 * in plus the screen itself. Every method receives the screen typed as AuthFlowListener and casts
 * it to the narrower type its delegate needs (BaseActivity, LifecycleOwner, ShopInfoView or
 * NotificationHost). The caller's object must therefore implement that type, or the cast throws
 * ClassCastException. The object holds no state, and each call creates a new delegate.
 */
package app.delegate.factory

import androidx.lifecycle.LifecycleOwner
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.UserSession
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import di.routing.AuthFlowListener
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager as UserManager
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoView
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodPresenter
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import kotlinx.coroutines.CoroutineDispatcher

object DelegateProvider {

    /**
     * Precondition: activity must be a BaseActivity, since the cart delegate is built from that
     * activity and the cart use case.
     */
    fun provideCartItemsDelegate(
        cartUseCase: CartUseCase,
        activity: AuthFlowListener
    ): CartBottomSheetDelegate {
        return CartBottomSheetDelegate(activity as BaseActivity, cartUseCase)
    }

    fun provideComponentsDelegate(
        memoryCache: CacheStore,
        mediaPlayerProvider: MediaPlayerPool,
        lifeCycleOwner: AuthFlowListener,
        dispatcher: CoroutineDispatcher,
        cartUseCase: CartUseCase
    ): ComponentsDelegate {
        // The screen is passed as the LifecycleOwner, and the same cartUseCase instance fills both
        // of the last two constructor parameters.
        return ComponentsManager(
            memoryCache,
            lifeCycleOwner as LifecycleOwner,
            mediaPlayerProvider,
            dispatcher,
            cartUseCase,
            cartUseCase
        )
    }

    fun provideCookieConsentDelegate(
        userUseCase: UserUseCase,
        eventBus: EventBus,
        activity: AuthFlowListener
    ): CookieConsentPrompter {
        // Throws ClassCastException unless activity is a BaseActivity; the event bus is handed to
        // the prompter unchanged.
        return CookieConsentPrompter(activity as BaseActivity, userUseCase, eventBus)
    }

    fun provideDeliveryMethodsDelegate(
        cartUseCase: CartUseCase,
        activity: AuthFlowListener
    ): DeliveryMethodPresenter {
        return DeliveryMethodPresenter(activity as BaseActivity, cartUseCase)
    }

    fun provideLanguageDelegate(
        appState: SessionManager,
        memoryCache: CacheStore,
        configurationUseCase: ConfigurationUseCase,
        addressUseCase: AddressUseCase,
        cartUseCase: CartUseCase,
        userManagerRepository: UserSession,
        eventBus: EventBus,
        activity: AuthFlowListener
    ): LanguageChangePresenter {
        // The presenter takes the screen as its ShopInfoView, so only an activity implementing
        // ShopInfoView may call this. appState here is the presentation-layer SessionManager, not
        // the aliased UserManager used for notifications.
        return LanguageChangePresenter(
            activity as ShopInfoView,
            appState,
            memoryCache,
            configurationUseCase,
            addressUseCase,
            cartUseCase,
            userManagerRepository,
            eventBus
        )
    }

    /**
     * userManager is the data-layer SessionManager imported under the alias UserManager, distinct
     * from the presentation-layer SessionManager taken by provideLanguageDelegate.
     */
    fun provideNotificationDelegate(
        activity: AuthFlowListener,
        userManager: UserManager,
        notificationActionHandler: DeepLinkNotificationHandler
    ): NotificationDelegate {
        // The screen must implement NotificationHost; the delegate receives it together with the
        // user manager and the deep-link handler.
        return NotificationDelegate(
            activity as NotificationHost,
            userManager,
            notificationActionHandler
        )
    }

}
