/*
 * Dagger module that wires the reorder, shop list, loyalty, notification, ratings, payments,
 * launcher, order-completion, address and recent-search use cases. Two different OrderRepository
 * types meet here. The one from app.data.shop feeds ReorderUseCaseImpl, while the domain one,
 * imported as OrderRepositoryNew to avoid the name clash, feeds RatingsUseCaseImpl and
 * DefaultOrderUseCase. Bindings chain through the graph: provideAddressUseCase supplies an
 * AddressUseCase that provideLauncherUseCase can consume, and four providers each take CartUseCase
 * as a parameter. All providers are unscoped, so each injection builds a fresh instance.
 */
package app.di2

import app.data.shop.OrderRepository
import app.payments.PaymentsApi
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.ConfigRepository
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.LauncherStateRepository
import com.bribenor.domain.repository.NotificationRepository
import com.bribenor.domain.repository.OrderRepository as OrderRepositoryNew
import com.bribenor.domain.repository.PaymentRepository
import com.bribenor.domain.repository.RewardsRepository
import com.bribenor.domain.repository.RatingRepository
import com.bribenor.domain.repository.SearchRepository
import com.bribenor.domain.repository.ShopRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.LoyaltyUseCase
import com.bribenor.domain.usecase.NotificationUseCase
import com.bribenor.domain.usecase.SearchUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.address.AddressUseCaseImpl
import com.bribenor.domain.usecase.order.DefaultOrderUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCaseImpl
import com.bribenor.domain.usecase.shop.list.ShopListUseCase
import com.bribenor.domain.usecase.shop.list.ShopListUseCaseImpl
import com.bribenor.domain.usecase.user.UserUseCase
import dagger.Module
import dagger.Provides
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCaseImpl
import gr.bribenor.com.clickdelivery.domain.usecase.misc.RecentSearchesUseCaseImpl
import gr.bribenor.com.clickdelivery.domain.usecase.payments.PaymentUseCaseImpl
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Module for use case dependencies.
 */
@Module
object ExtendedUseCaseModule {
    //region Order & Reorder
    @Provides
    fun provideOrderUseCase(
        orderRepository: OrderRepository,
        productUseCase: ProductUseCase,
        cartUseCase: CartUseCase
    ): ReorderUseCase = ReorderUseCaseImpl(
        orderRepository = orderRepository,
        productUseCase = productUseCase,
        cartUseCase = cartUseCase
    )
    //endregion


    //region Shop List
    @Provides
    fun provideShopListUseCase(
        repository: ShopRepository,
        cartUseCase: CartUseCase
    ): ShopListUseCase = ShopListUseCaseImpl(
        shopListRepository = repository,
        cartUseCase = cartUseCase
    )
    //endregion


    //region Rewards
    @Provides
    fun provideLoyaltyUseCase(
        repository: RewardsRepository
    ): LoyaltyUseCase = LoyaltyUseCase(repository)
    //endregion

    //region Notifications

    @Provides
    fun provideNotificationUseCase(
        repository: NotificationRepository
    ): NotificationUseCase = NotificationUseCase(repository)

    //endregion

    //region Ratings
    @Provides
    fun provideRatingsUseCase(
        repository: RatingRepository,
        orderRepositoryNew: OrderRepositoryNew
    ): RatingsUseCase = RatingsUseCaseImpl(
        ratingsRepository = repository,
        orderRepositoryNew = orderRepositoryNew
    )
    //endregion

    //region Payments
    @Provides
    fun providePaymentsUseCase(
        userUseCase: UserUseCase,
        paymentRepository: PaymentRepository
    ): PaymentsApi = PaymentUseCaseImpl(
        appState = SessionManager.getInstance(),
        paymentRepository = paymentRepository,
        userUseCase = userUseCase
    )
    //endregion

    //region Launcher

    @Provides
    fun provideLauncherUseCase(
        addressUseCase: AddressUseCase,
        launcherRepository: LauncherRepository,
        cartUseCase: CartUseCase,
        memoryCache: CacheStore,
        jalnetecManagerRepository: LauncherStateRepository,
        storageRepository: DataStorage,
        dispatcher: CoroutineDispatcher
    ): LauncherUseCase {
        // The AddressUseCase, CacheStore and CartUseCase passed here come from the graph. Within
        // this module, provideAddressUseCase supplies the AddressUseCase and also takes a
        // CacheStore. The address use case and the launcher therefore share one cache object only
        // if CacheStore is scoped where it is bound. Named arguments let the provider's parameter
        // order differ from the constructor without changing which value lands where (address
        // comes first here, launcher repository first in the other modules).
        // jalnetecManagerRepository carries the LauncherStateRepository binding and
        // storageRepository the DataStorage binding.
        return LauncherUseCase(
            memoryCache = memoryCache,
            launcherRepository = launcherRepository,
            cartUseCase = cartUseCase,
            addressUseCase = addressUseCase,
            jalnetecManagerRepository = jalnetecManagerRepository,
            storageRepository = storageRepository,
            dispatcher = dispatcher
        )
    }
    //endregion

    //region Thank You / Order Completion

    @Provides
    fun provideThankYouUseCase(
        userUseCase: UserUseCase,
        orderRepositoryNew: OrderRepositoryNew,
        appStateRepository: ConfigRepository,
        cartUseCase: CartUseCase
    ): OrderUseCase = DefaultOrderUseCase(
        orderRepository = orderRepositoryNew,
        userUseCase = userUseCase,
        cartUseCase = cartUseCase,
        appStateRepository = appStateRepository
    )
    //endregion

    //region Address
    @Provides
    fun provideAddressUseCase(
        addressRepository: AddressRepository,
        memoryCache: CacheStore
    ): AddressUseCase = AddressUseCaseImpl(
        addressRepository = addressRepository,
        memoryCache = memoryCache
    )

    //endregion

    //region Search Recent
    @Provides
    fun provideSearchUseCase(
        searchRepository: SearchRepository,
        remoteConfigManager: RemoteConfigFlags
    ): SearchUseCase = RecentSearchesUseCaseImpl(
        searchRepository = searchRepository,
        remoteConfigManager = remoteConfigManager
    )
    //endregion
}
