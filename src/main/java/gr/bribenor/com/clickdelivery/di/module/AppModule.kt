/*
 * Supplies the app's shared objects to the dependency graph. Most providers hand back an existing
 * instance through getInstance, getDefault or a Kotlin object reference rather than constructing
 * one. The dispatcher providers return the standard coroutine dispatchers by kind, and
 * provideCoroutineScope wraps whichever one it is given. provideStorage is the only provider that
 * needs a Context, because it may have to initialize its store first.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.content.Context
import com.facebook.login.LoginManager
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager as UserManager
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import com.bribenor.domain.cache.CacheStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import language.Language
import preferences.PreferenceStorage
import tracing.CustomTraces
import org.greenrobot.eventbus.EventBus

object AppModule {

    fun provideAppState(): SessionManager = SessionManager.getInstance()

    fun provideCartManager(): CartManager = CartManager.getInstance()

    /**
     * LocaleManager, CacheStore and FirebaseTraceManager are returned as objects themselves, with
     * no factory call.
     */
    fun provideLocaleHelper(): LocaleManager = LocaleManager

    fun provideAppboyTracker(): AppboyTracker = AppboyTracker.getInstance()

    fun provideJalnetecManager(): JalnetecManager = JalnetecManager.getInstance()

    /**
     * UserManager is the import alias for the local-data SessionManager, a different class from
     * the presentation SessionManager that provideAppState returns.
     */
    fun provideUserManager(): UserManager = UserManager.getInstance()

    fun provideEventBus(): EventBus = EventBus.getDefault()

    fun provideMemoryCache(): CacheStore = CacheStore

    fun provideLoginManager(): LoginManager = LoginManager.getInstance()

    fun provideCustomTraceInterface(): CustomTraces = FirebaseTraceManager

    fun provideRemoteConfigManager(): RemoteConfigFlags = RemoteConfigFlags.getInstance()

    /**
     * Fixed at build time from BuildConfig, so changing the default language needs a new build.
     */
    fun provideDefaultLanguage(): Language = BuildConfig.DEFAULT_LANGUAGE

    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Each call builds a new scope; CoroutineScope adds its own Job when the dispatcher context
     * has none, so cancelling one scope leaves scopes from other calls running.
     */
    fun provideCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(dispatcher)

    fun provideStorage(context: Context): PreferenceStorage {
        // PreferenceStorage has to be initialized before getInstance; only the first call's
        // context is used, and later calls skip init and ignore the context passed in.
        if (!PreferenceStorage.isInitialized()) {
            PreferenceStorage.init(context)
        }

        return PreferenceStorage.getInstance()
    }
}
