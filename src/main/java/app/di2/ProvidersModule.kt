/*
 * Tells Dagger how to build each domain use case from repositories, services and other use cases,
 * so components inject interfaces while the implementations are chosen here. Use cases feed each
 * other: ProductUseCase goes into CartUseCase, CartUseCase into AuthenticationUseCase, both into
 * JalnetecUseCase, and JalnetecUseCase with CartUseCase into ShopUseCase, while UserUseCase feeds
 * the order use case and the push-notification processor. None of the methods carries a scope
 * annotation, so Dagger runs a method again for every request, and two consumers of CartUseCase
 * each get their own CartUseCaseImpl. Two providers read the JalnetecManager singleton directly
 * instead of receiving it by injection, so that singleton must exist before they run.
 */
package app.di2

import android.content.Context
import app.deeplink.DeeplinkNavigator
import app.scheduling.SchedulerProvider
import app.data.shop.JalnetecService
import app.data.shop.ShopService
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.AppConfigRepository
import com.bribenor.domain.repository.AuthRepository
import com.bribenor.domain.repository.CatalogRepository
import com.bribenor.domain.repository.ComponentsRepository
import com.bribenor.domain.repository.ConfigRepository
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.LauncherStateRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.ProductRepository
import com.bribenor.domain.repository.RatingRepository
import com.bribenor.domain.repository.SessionRepository
import com.bribenor.domain.repository.ShopRepository
import com.bribenor.domain.repository.UserSession
import com.bribenor.domain.repository.AccountRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.ComponentUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.address.AddressUseCaseImpl
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCaseImpl
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCaseImpl
import com.bribenor.domain.usecase.order.DefaultOrderUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import com.bribenor.domain.usecase.PayloadProcessor
import com.bribenor.domain.usecase.product.ProductUseCase
import com.bribenor.domain.usecase.product.ProductUseCaseImpl
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCaseImpl
import com.bribenor.domain.usecase.user.UserUseCase
import com.bribenor.domain.usecase.user.UserUseCaseImpl
import dagger.Module
import dagger.Provides
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.usecase.cart.CartUseCaseImpl
import gr.bribenor.com.clickdelivery.domain.usecase.deeplinks.DeepLinkUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCaseImpl
import gr.bribenor.com.clickdelivery.domain.usecase.pushnotification.PushNotificationProcessor
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCaseImpl
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Declared as an object, so Dagger calls the provider methods on the singleton and no module
 * instance has to be handed to the component.
 */
@Module
object ProvidersModule {

    /**
     * Both parameters are bound outside this module, so whether this CacheStore is the same
     * instance the authentication and configuration use cases get depends on how that binding is
     * scoped.
     */
    @Provides
    fun provideAddressUseCase(
        addressRepository: AddressRepository,
        memoryCache: CacheStore
    ): AddressUseCase {
        return AddressUseCaseImpl(addressRepository, memoryCache)
    }

    /**
     * Dagger matches these parameters by type, not by name, so cartManagerRepository receives the
     * SessionRepository binding and jalnetecManagerRepository the LauncherStateRepository binding.
     */
    @Provides
    fun provideAuthenticationUseCase(
        authenticationRepository: AuthRepository,
        memoryCache: CacheStore,
        storageRepository: DataStorage,
        cartManagerRepository: SessionRepository,
        userManagerRepository: UserSession,
        jalnetecManagerRepository: LauncherStateRepository,
        cartUseCase: CartUseCase,
        addressRepository: AddressRepository
    ): AuthenticationUseCase {
        // Taking CartUseCase means each authentication use case built here also builds a new
        // CartUseCaseImpl, and with it a ProductUseCaseImpl.
        return AuthenticationUseCaseImpl(
            authenticationRepository,
            memoryCache,
            storageRepository,
            cartManagerRepository,
            userManagerRepository,
            jalnetecManagerRepository,
            cartUseCase,
            addressRepository
        )
    }

    /**
     * orderRepository is the app.data.shop OrderRepository, written out in full because the
     * imported OrderRepository used by the ratings, shop and order providers is the
     * com.bribenor.domain.repository one.
     */
    @Provides
    fun provideCartUseCase(
        orderRepository: app.data.shop.OrderRepository,
        shopProfileRepository: CatalogRepository,
        appStateRepository: ConfigRepository,
        jalnetecRepository: JalnetecService,
        productUseCase: ProductUseCase,
        shopListRepository: ShopRepository
    ): CartUseCase {
        // Unlike provideJalnetecUseCase, this passes getInstance() on without !!, so a null instance
        // reaches CartUseCaseImpl rather than failing here.
        return CartUseCaseImpl(
            orderRepository,
            shopProfileRepository,
            appStateRepository,
            jalnetecRepository,
            JalnetecManager.getInstance(),
            productUseCase,
            shopListRepository
        )
    }

    /**
     * Returns the concrete ComponentUseCase class itself, so injection sites ask for that class
     * rather than an interface.
     */
    @Provides
    fun provideCommandUseCase(repository: ComponentsRepository): ComponentUseCase {
        return ComponentUseCase(repository)
    }

    /**
     * Takes both AppConfigRepository and ConfigRepository; they are separate bindings, so neither
     * can stand in for the other when this signature changes.
     */
    @Provides
    fun provideConfigurationUseCase(
        repository: AppConfigRepository,
        appStateRepository: ConfigRepository,
        storageRepository: DataStorage,
        memoryCache: CacheStore
    ): ConfigurationUseCase {
        return ConfigurationUseCaseImpl(repository, appStateRepository, storageRepository, memoryCache)
    }

    /**
     * Bound to the DeeplinkNavigator type, so injection sites ask for DeeplinkNavigator and
     * receive a DeepLinkUseCase.
     */
    @Provides
    fun provideDeeplinkUseCase(
        configurationUseCase: ConfigurationUseCase,
        addressUseCase: AddressUseCase,
        authenticationUseCase: AuthenticationUseCase
    ): DeeplinkNavigator {
        // Arguments go in as configuration, authentication, address, which is not the order of
        // this method's parameters; keep the constructor's order when editing.
        return DeepLinkUseCase(
            configurationUseCase,
            authenticationUseCase,
            addressUseCase
        )
    }

    /**
     * JalnetecUseCase needs CartUseCase and AuthenticationUseCase, and AuthenticationUseCase itself
     * needs CartUseCase. Making CartUseCase or AuthenticationUseCase depend on JalnetecUseCase would
     * form a cycle that Dagger rejects at compile time.
     */
    @Provides
    fun provideJalnetecUseCase(
        jalnetecRepository: JalnetecService,
        cartUseCase: CartUseCase,
        schedulerProvider: SchedulerProvider,
        authenticationUseCase: AuthenticationUseCase,
        appStateRepository: ConfigRepository
    ): JalnetecUseCase {
        // The !! throws a NullPointerException while this use case is being built if JalnetecManager
        // has no instance yet, so any injection that reaches JalnetecUseCase fails at that point.
        return JalnetecUseCaseImpl(
            jalnetecRepository,
            cartUseCase,
            schedulerProvider,
            JalnetecManager.getInstance()!!,
            authenticationUseCase,
            appStateRepository
        )
    }

    /**
     * Base of the cart chain: provideCartUseCase takes this ProductUseCase, so any cart,
     * authentication, Jalnetec or shop use case built here builds one of these too.
     */
    @Provides
    fun provideProductUseCase(repository: ProductRepository): ProductUseCase {
        return ProductUseCaseImpl(repository)
    }

    @Provides
    fun providePushNotificationHandler(
        context: Context,
        notificationDeepLinkHandler: DeepLinkNotificationHandler,
        storageRepository: DataStorage,
        coroutineScope: CoroutineScope
    ): PushNotificationHandler {
        // Wrapping the Context in a WeakReference keeps the handler from holding the context
        // reachable by itself; once it is collected, get() on the reference returns null.
        return PushNotificationHandler(
            WeakReference(context),
            notificationDeepLinkHandler,
            storageRepository,
            coroutineScope
        )
    }

    /**
     * Depends on the handler from providePushNotificationHandler, so each processor gets a fresh
     * handler with its own WeakReference to the same Context.
     */
    @Provides
    fun providePushNotificationUseCase(
        context: Context,
        userUseCase: UserUseCase,
        coroutineScope: CoroutineScope,
        pushNotificationHandler: PushNotificationHandler,
        eventBus: EventBus,
        remoteConfigManager: RemoteConfigFlags
    ): PayloadProcessor {
        // Bound as PayloadProcessor, so consumers see only that interface and not
        // PushNotificationProcessor.
        return PushNotificationProcessor(
            WeakReference(context),
            userUseCase,
            coroutineScope,
            pushNotificationHandler,
            eventBus,
            remoteConfigManager
        )
    }

    @Provides
    fun provideRatingsUseCase(
        ratingsRepository: RatingRepository,
        orderRepositoryNew: OrderRepository
    ): RatingsUseCase {
        // Uses the domain OrderRepository imported at the top, unlike provideCartUseCase, which
        // takes the app.data.shop one.
        return RatingsUseCaseImpl(
            ratingsRepository,
            orderRepositoryNew
        )
    }

    /**
     * Needing JalnetecUseCase means building a ShopUseCase runs provideJalnetecUseCase and its
     * non-null check on JalnetecManager; the separate CartUseCase argument is another
     * CartUseCaseImpl, distinct from the one inside JalnetecUseCaseImpl.
     */
    @Provides
    fun provideShopProfileUseCase(
        cartUseCase: CartUseCase,
        jalnetecUseCase: JalnetecUseCase,
        productRepository: ProductRepository,
        shopListRepository: ShopService,
        orderRepositoryNew: OrderRepository,
        shopProfileRepository: CatalogRepository
    ): ShopUseCase {
        // shopListRepository here is a ShopService, while provideCartUseCase takes a
        // ShopRepository under the same parameter name.
        return ShopUseCaseImpl(
            cartUseCase,
            jalnetecUseCase,
            productRepository,
            shopListRepository,
            orderRepositoryNew,
            shopProfileRepository
        )
    }

    @Provides
    fun provideThankYouUseCase(
        userUseCase: UserUseCase,
        orderRepositoryNew: OrderRepository,
        appStateRepository: ConfigRepository,
        cartUseCase: CartUseCase
    ): OrderUseCase {
        // The constructor takes the order repository first, then the user use case, cart use case
        // and ConfigRepository, which differs from this method's parameter order.
        return DefaultOrderUseCase(
            orderRepositoryNew,
            userUseCase,
            cartUseCase,
            appStateRepository
        )
    }

    @Provides
    fun provideUserUseCase(
        userRepository: AccountRepository,
        storageRepository: DataStorage,
        userManagerRepository: UserSession,
        appStateRepository: ConfigRepository
    ): UserUseCase {
        // Passes userManagerRepository before storageRepository, the reverse of their order in the
        // parameter list.
        return UserUseCaseImpl(
            userRepository,
            userManagerRepository,
            storageRepository,
            appStateRepository
        )
    }
}
