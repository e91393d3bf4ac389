/*
 * Turns Retrofit interface declarations into callable HTTP clients. provideRetrofit obtains a
 * Retrofit from RetrofitProvider, and every other provider takes a Retrofit and calls create with
 * one interface. Base URL, converters and client settings therefore all come from whichever
 * Retrofit is passed in. The service providers do not depend on one another and can be called in
 * any order once a Retrofit exists.
 */
package gr.bribenor.com.clickdelivery.di.module

import app.network.api.AccountApi
import app.network.api.AddressService
import app.network.api.AdjustService
import app.network.api.AuthenticationService
import app.network.api.CatalogApi
import app.network.api.ComponentService
import app.network.api.ConfigurationService
import app.network.api.DownloadFileService
import app.network.api.LauncherService
import app.network.api.LoyaltyService
import app.network.api.MarketplaceApi
import app.network.api.NotificationService
import app.network.api.OrderApiService
import app.network.api.PaymentApi
import app.network.api.RatingApi
import app.network.api.RestaurantSearchApi
import app.network.api.ShopApi
import gr.bribenor.com.clickdelivery.data.source.network.RetrofitProvider
import gr.bribenor.com.clickdelivery.services.map.DirectionsService
import service.CheckoutService
import service.NetworkPinataService
import service.NetworkPrivacyService
import service.NetworkRestaurantService
import retrofit2.Retrofit

/**
 * Provide all our networking services.
 */
object NetworkServiceModule {

    /**
     * retrofit.create returns a proxy implementing the interface and throws
     * IllegalArgumentException when the class is not an interface; each call yields a new proxy,
     * while parsed method metadata is cached per Retrofit instance.
     */
    fun provideAdjustService(retrofit: Retrofit): AdjustService =
        retrofit.create(AdjustService::class.java)

    fun provideAuthenticationService(retrofit: Retrofit): AuthenticationService =
        retrofit.create(AuthenticationService::class.java)

    fun provideComponentService(retrofit: Retrofit): ComponentService =
        retrofit.create(ComponentService::class.java)

    fun provideConfigurationService(retrofit: Retrofit): ConfigurationService =
        retrofit.create(ConfigurationService::class.java)

    fun provideDownloadFileService(retrofit: Retrofit): DownloadFileService =
        retrofit.create(DownloadFileService::class.java)

    fun provideLauncherService(retrofit: Retrofit): LauncherService =
        retrofit.create(LauncherService::class.java)

    fun provideLoyaltyService(retrofit: Retrofit): LoyaltyService =
        retrofit.create(LoyaltyService::class.java)

    fun provideNetworkAddressService(retrofit: Retrofit): AddressService =
        retrofit.create(AddressService::class.java)

    /**
     * The provider name and returned type differ: this one yields CheckoutService, while
     * provideOrderServiceNew yields the separate OrderApiService.
     */
    fun provideNetworkOrderService(retrofit: Retrofit): CheckoutService =
        retrofit.create(CheckoutService::class.java)

    fun provideNetworkPaymentService(retrofit: Retrofit): PaymentApi =
        retrofit.create(PaymentApi::class.java)

    /**
     * Returns NetworkPinataService under this provider name.
     */
    fun provideNetworkJalnetecService(retrofit: Retrofit): NetworkPinataService =
        retrofit.create(NetworkPinataService::class.java)

    fun provideNetworkPrivacyService(retrofit: Retrofit): NetworkPrivacyService =
        retrofit.create(NetworkPrivacyService::class.java)

    fun provideNetworkRestaurantService(retrofit: Retrofit): NetworkRestaurantService =
        retrofit.create(NetworkRestaurantService::class.java)

    fun provideNetworkUserService(retrofit: Retrofit): AccountApi =
        retrofit.create(AccountApi::class.java)

    fun provideNotificationService(retrofit: Retrofit): NotificationService =
        retrofit.create(NotificationService::class.java)

    fun provideOrderServiceNew(retrofit: Retrofit): OrderApiService =
        retrofit.create(OrderApiService::class.java)

    fun provideProductService(retrofit: Retrofit): CatalogApi =
        retrofit.create(CatalogApi::class.java)

    fun provideRatingsService(retrofit: Retrofit): RatingApi =
        retrofit.create(RatingApi::class.java)

    /**
     * Construction is delegated to RetrofitProvider.createRetrofit; services built from different
     * Retrofit instances do not share that instance's configuration.
     */
    fun provideRetrofit(): Retrofit {
        return RetrofitProvider.createRetrofit()
    }

    /**
     * DirectionsService is built from the same Retrofit as the other services, so its relative
     * paths resolve against that instance's base URL.
     */
    fun provideRouteService(retrofit: Retrofit): DirectionsService =
        retrofit.create(DirectionsService::class.java)

    fun provideSearchService(retrofit: Retrofit): RestaurantSearchApi =
        retrofit.create(RestaurantSearchApi::class.java)

    fun provideShopListService(retrofit: Retrofit): ShopApi =
        retrofit.create(ShopApi::class.java)

    fun provideShopProfileService(retrofit: Retrofit): MarketplaceApi =
        retrofit.create(MarketplaceApi::class.java)
}
