/*
 * Gives code that cannot receive constructor injection a way to reach shared dependencies. Each
 * property getter takes the application context from App.getInstance(), asks EntryPointLookup for
 * the AppComponent entry point bound to that context, and returns one object from the component.
 * Nothing is stored in this object, so every read repeats the lookup, and a read works only once
 * App.getInstance() can return an instance. Property names follow the AppComponent method names
 * rather than the returned types.
 */
package di.accessors

import com.bribenor.data.database.dao.TranslationDao
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.UserSession
import com.bribenor.domain.usecase.PayloadProcessor
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import app.di.EntryPointLookup
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler
import image.ImageProvider

/**
 * Helper functions to access AppComponent "manually"
 */
object ServiceAccessors {

    /**
     * Returns whatever AppComponent.authenticationUseCase() supplies for this read.
     */
    val authenticationUseCaseAccessor: AuthenticationUseCase
        get() {
            // Uses the application context rather than a caller's context, so the lookup is not
            // tied to an activity or other short-lived context.
            val context = App.getInstance().applicationContext
            // The lookup runs on each property read and is not cached here, so a caller that needs
            // the value often can hold the returned object.
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.authenticationUseCase()
        }

    /**
     * Follows the same lookup path as the other getters and returns AppComponent.cartUseCase().
     */
    val cartUseCaseAccessor: CartUseCase
        get() {
            val context = App.getInstance().applicationContext
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.cartUseCase()
        }

    /**
     * Returns the ConfigurationUseCase from configurationUseCase().
     */
    val configurationUseCaseAccessor: ConfigurationUseCase
        get() {
            val context = App.getInstance().applicationContext
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.configurationUseCase()
        }

    /**
     * Named after customImageFactory(), but the value is typed as an ImageProvider.
     */
    val customImageFactoryAccessor: ImageProvider
        get() {
            val context = App.getInstance().applicationContext
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.customImageFactory()
        }

    /**
     * Returns a DeepLinkNotificationHandler, named after the component's
     * notificationActionHandler() method.
     */
    val notificationActionHandlerAccessor: DeepLinkNotificationHandler
        get() {
            val context = App.getInstance().applicationContext
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.notificationActionHandler()
        }

    /**
     * Despite the use-case name, the value is a PayloadProcessor obtained from
     * pushNotificationUseCase().
     */
    val pushNotificationUseCaseAccessor: PayloadProcessor
        get() {
            val context = App.getInstance().applicationContext
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.pushNotificationUseCase()
        }

    /**
     * Returns RemoteConfigFlags through the component's remoteConfigManager() method.
     */
    val remoteConfigManagerAccessor: RemoteConfigFlags
        get() {
            val context = App.getInstance().applicationContext
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.remoteConfigManager()
        }

    /**
     * Returns the DataStorage from storageRepository().
     */
    val storageRepositoryAccessor: DataStorage
        get() {
            val context = App.getInstance().applicationContext
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.storageRepository()
        }

    /**
     * Exposes the TranslationDao from the data layer through the same component.
     */
    val translationDaoAccessor: TranslationDao
        get() {
            val context = App.getInstance().applicationContext
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.translationDao()
        }

    /**
     * Returns a UserSession from userManagerRepository().
     */
    val userManagerRepositoryAccessor: UserSession
        get() {
            val context = App.getInstance().applicationContext
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.userManagerRepository()
        }

    /**
     * Returns the UserUseCase through the same lookup as the other getters.
     */
    val userUseCaseAccessor: UserUseCase
        get() {
            val context = App.getInstance().applicationContext
            val appComponent = EntryPointLookup.getEntryPoint(
                context,
                AppComponent::class.java
            )
            return appComponent.userUseCase()
        }

}
