/*
 * Builds each repository the app uses from services, DAOs and execution contexts handed in by the
 * caller, and returns it under an interface type so callers never depend on the concrete class.
 * The object keeps no state and caches nothing; each call runs its construction again, so any
 * sharing of instances is up to the caller. Coroutine-based repositories take a
 * CoroutineDispatcher, while the Rx-style ones take a SchedulerProvider, which
 * provideBaseSchedulerProvider can supply. The only inputs not passed in are the literal true
 * given to UserRepositoryImpl and App.getInstance() in provideAppStateRepository.
 */
package app.di.factories

import app.network.api.AccountApi
import app.network.api.AddressService
import app.network.api.AdjustService
import app.network.api.AuthenticationService
import app.network.api.CatalogApi
import app.network.api.ComponentService
import app.network.api.ConfigurationService
import app.network.api.MarketplaceApi
import app.network.api.NotificationService
import app.network.api.OrderApiService
import app.network.api.RatingApi
import app.network.api.ShopApi
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.data.database.dao.PopularItemsDao
import com.bribenor.data.database.dao.RiderDao
import com.bribenor.data.repository.AddressRepositoryImpl
import com.bribenor.data.repository.AuthRepositoryImpl
import com.bribenor.data.repository.ComponentRepositoryImpl
import com.bribenor.data.repository.NotificationRepositoryImpl
import com.bribenor.data.repository.OrderRepositoryImpl
import com.bribenor.data.repository.ProductRepositoryImpl
import com.bribenor.data.repository.RatingRepositoryImpl
import com.bribenor.data.repository.ShopRepositoryImpl
import com.bribenor.data.repository.StoreRepository
import com.bribenor.data.repository.RemoteRepository
import com.bribenor.domain.repository.AccountRepository
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.AuthRepository
import com.bribenor.domain.repository.CatalogRepository
import com.bribenor.domain.repository.ComponentsRepository
import com.bribenor.domain.repository.ConfigRepository
import com.bribenor.domain.repository.AppConfigRepository
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.LauncherStateRepository
import com.bribenor.domain.repository.NotificationRepository
import com.bribenor.domain.repository.ProductRepository
import com.bribenor.domain.repository.RatingRepository
import com.bribenor.domain.repository.SessionRepository
import com.bribenor.domain.repository.ShopRepository
import com.bribenor.domain.repository.UserSession
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.data.repository.AppStateRepository
import gr.bribenor.com.clickdelivery.data.repository.CartRepository
import gr.bribenor.com.clickdelivery.data.repository.CheckoutRepository
import gr.bribenor.com.clickdelivery.data.repository.LocalDataRepository
import gr.bribenor.com.clickdelivery.data.repository.OffersRepository
import gr.bribenor.com.clickdelivery.data.repository.JalnetecRepository
import gr.bribenor.com.clickdelivery.data.repository.RestaurantRepository
import gr.bribenor.com.clickdelivery.data.repository.UserRepositoryImpl
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager as AppState
import com.facebook.login.LoginManager
import kotlinx.coroutines.CoroutineDispatcher
import org.greenrobot.eventbus.EventBus
import app.scheduling.RxSchedulerProvider
import app.scheduling.SchedulerProvider
import service.CheckoutService
import service.NetworkPinataService
import service.NetworkRestaurantService
import app.data.shop.OrderRepository
import app.data.shop.JalnetecService
import app.data.shop.ShopService
import preferences.PreferenceStorage
import tracing.CustomTraces

object AppRepositoryModule {

    /**
     * Gives the RxSchedulerProvider implementation typed as SchedulerProvider, the kind of value
     * provideOrderRepository, provideJalnetecRepository and provideRestaurantRepository take as
     * baseSchedulerProvider; nothing here keeps the result, so callers wanting one shared provider
     * must reuse it themselves.
     */
    fun provideBaseSchedulerProvider(): SchedulerProvider {
        return RxSchedulerProvider()
    }

    /**
     * The name says user, but the result is an AccountRepository backed by RemoteRepository;
     * AccountApi, AdjustService and the dispatcher go in that positional order.
     */
    fun provideUserRepository(
        service: AccountApi,
        adjustService: AdjustService,
        dispatcher: CoroutineDispatcher
    ): AccountRepository {
        return RemoteRepository(service, adjustService, dispatcher)
    }

    /**
     * ShopRepositoryImpl receives CustomTraces and PopularItemsDao alongside the ShopApi and
     * dispatcher.
     */
    fun provideShopListRepository(
        service: ShopApi,
        customTracesInterface: CustomTraces,
        dispatcher: CoroutineDispatcher,
        popularItemsDao: PopularItemsDao
    ): ShopRepository {
        return ShopRepositoryImpl(service, customTracesInterface, dispatcher, popularItemsDao)
    }

    /**
     * Despite the profile name, the result is a CatalogRepository built by StoreRepository over
     * MarketplaceApi.
     */
    fun provideShopProfileRepository(
        service: MarketplaceApi,
        dispatcher: CoroutineDispatcher
    ): CatalogRepository {
        return StoreRepository(service, dispatcher)
    }

    /**
     * Rx-style order source: the return type is app.data.shop.OrderRepository, which the imported
     * simple name OrderRepository refers to.
     */
    fun provideOrderRepository(
        service: CheckoutService,
        baseSchedulerProvider: SchedulerProvider
    ): OrderRepository {
        return CheckoutRepository(service, baseSchedulerProvider)
    }

    /**
     * The return type needs its full package because the simple name OrderRepository already means
     * the app.data.shop import; OrderRepositoryImpl also receives RiderDao.
     */
    fun provideOrderRepositoryNew(
        service: OrderApiService,
        riderDao: RiderDao,
        dispatcher: CoroutineDispatcher
    ): com.bribenor.domain.repository.OrderRepository {
        return OrderRepositoryImpl(service, riderDao, dispatcher)
    }

    fun provideAuthenticationRepository(
        service: AuthenticationService
    ): AuthRepository {
        return AuthRepositoryImpl(service)
    }

    /**
     * Built the same way in CoreRepositoryModule and PrivacyRepositoryModule, so a change to
     * AddressRepositoryImpl's constructor has to be repeated in all three places.
     */
    fun provideAddressRepository(
        service: AddressService,
        dispatcher: CoroutineDispatcher,
        addressDao: AddressDao
    ): AddressRepository {
        return AddressRepositoryImpl(service, dispatcher, addressDao)
    }

    /**
     * The concrete class carries its full package because the imported simple name
     * AppConfigRepository names the domain interface used as the return type.
     */
    fun provideConfigurationRepository(
        service: ConfigurationService,
        dispatcher: CoroutineDispatcher
    ): AppConfigRepository {
        return com.bribenor.data.repository.AppConfigRepository(service, dispatcher)
    }

    /**
     * Exposed as LauncherStateRepository; the OffersRepository from provideJalnetecRepository is a
     * different object of a different type.
     */
    fun provideJalnetecManagerRepository(jalnetecManager: JalnetecManager): LauncherStateRepository {
        return JalnetecRepository(jalnetecManager)
    }

    /**
     * Uses the data-layer SessionManager, not the AppState alias, and passes a literal true as
     * fourth argument, so every instance built here gets that same value and callers cannot choose
     * it.
     */
    fun provideUserManagerRepository(
        userManager: SessionManager,
        loginManager: LoginManager,
        eventBus: EventBus
    ): UserSession {
        return UserRepositoryImpl(
            userManager,
            loginManager,
            eventBus,
            true
        )
    }

    /**
     * Callers asking for a SessionRepository receive this CartManager-backed CartRepository.
     */
    fun provideCartManagerRepository(
        cartManager: CartManager
    ): SessionRepository {
        return CartRepository(cartManager)
    }

    /**
     * AppState is an import alias for the presentation-layer SessionManager, needed because the
     * data-layer SessionManager is imported under its own name; App.getInstance() is read on each
     * call, so the result depends on what it returns at that moment.
     */
    fun provideAppStateRepository(
        appState: AppState
    ): ConfigRepository {
        return AppStateRepository(appState, App.getInstance())
    }

    fun provideJalnetecRepository(
        service: NetworkPinataService,
        baseSchedulerProvider: SchedulerProvider
    ): JalnetecService {
        // OffersRepository is exposed as JalnetecService. The JalnetecManager-backed repository is a
        // separate LauncherStateRepository above.
        return OffersRepository(service, baseSchedulerProvider)
    }

    fun provideNotificationRepository(
        service: NotificationService
    ): NotificationRepository {
        return NotificationRepositoryImpl(service)
    }

    /**
     * Also defined, with the same construction, in OrderRatingsRepositoryModule and
     * PrivacyRepositoryModule.
     */
    fun provideRatingsRepository(
        service: RatingApi,
        dispatcher: CoroutineDispatcher
    ): RatingRepository {
        return RatingRepositoryImpl(service, dispatcher)
    }

    fun provideProductRepository(
        service: CatalogApi
    ): ProductRepository {
        return ProductRepositoryImpl(service)
    }

    fun provideStorageRepository(
        storage: PreferenceStorage
    ): DataStorage {
        return LocalDataRepository(storage)
    }

    /**
     * Rx-style: exposed as ShopService, a different type from the ShopRepository made by
     * provideShopListRepository.
     */
    fun provideRestaurantRepository(
        shopService: NetworkRestaurantService,
        baseSchedulerProvider: SchedulerProvider
    ): ShopService {
        return RestaurantRepository(shopService, baseSchedulerProvider)
    }

    fun provideComponentRepository(
        service: ComponentService
    ): ComponentsRepository {
        return ComponentRepositoryImpl(service)
    }
}
