/*
 * Application entry point that sets up notification channels, the Facebook SDK, EventBus,
 * lifecycle callbacks, analytics, crash reporting and night mode, then hands tracking setup to a
 * shared single-thread executor. That executor runs tasks in submission order, so Perseus starts
 * before Adjust is initialized, and the Adjust ID reaches Perseus only after both. Adjust reports
 * attribution through onAttributionChanged, which caches it in memoryCache and posts events on the
 * default EventBus. A process lifecycle observer updates isInForeground and posts a
 * ForegroundStateChangedEvent on each change.
 */
package gr.bribenor.com.clickdelivery;

import device.DeviceBlacklist;

import androidx.lifecycle.LifecycleObserver;
import com.facebook.FacebookSdk;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

import preferences.PreferenceStorage;

import notification.NotificationChannels;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.deliveryhero.perseus.PerseusApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.DataStorage;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.tracker.AdjustAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.AdjustTracker;
import gr.bribenor.com.clickdelivery.tracker.AttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.ForegroundStateChangedEvent;
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker;
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker;
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusManager;
import gr.bribenor.com.clickdelivery.utils.InternTrackingInAppListener;
import gr.bribenor.com.clickdelivery.utils.NightModeManager;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class App extends InjectableApplication implements OnAttributionChangedListener, LifecycleObserver {

    DataStorage storageRepository;
    RemoteConfigFlags remoteConfigManager;
    CacheStore memoryCache;
    MediaPlayerPool mediaPlayerProvider;

    /**
     * Stays null until the process lifecycle observer first reports, then holds the latest
     * foreground state.
     */
    public Boolean isInForeground = null;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return sInstance;
    }

    private static App sInstance;
    /**
     * With a single thread, tasks run one at a time in the order they were queued, including tasks
     * queued from inside other tasks. Startup and attribution work share this queue.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Turns off Facebook SDK auto-init and automatic app event logging.
     */
    private void setupFacebookSdk() {
        FacebookSdk.setAutoInitEnabled(false);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
    }

    private void setupNotificationChannels() {
        // Channel setup failures are logged and swallowed, so startup continues.
        try {
            NotificationChannels.INSTANCE.init(this);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void checkBlackListedModels() {
        List<String> blackListedModels = remoteConfigManager.getDeviceResourcesConfig().getBlackListedModels();
        // With a null or empty remote list, ENFORCE_LIMITED_RESOURCES is left untouched rather
        // than set to false.
        if (blackListedModels != null && !blackListedModels.isEmpty()) {
            final boolean isBlackListed = DeviceBlacklist.INSTANCE.isModelBlackListed(blackListedModels);
            CacheStore.INSTANCE.set(CacheStore.CacheKey.ENFORCE_LIMITED_RESOURCES, Boolean.valueOf(isBlackListed));
        }
    }


    public void clearVideoCache() {
        mediaPlayerProvider.clearCache();
    }

    /**
     * Every attribution is cached under ADJUST_ATTRIBUTION and broadcast as an AttributionEvent.
     * While pref_key_first_run reads true (its default), the method also writes the one-time
     * preference flags and posts an AdjustAttributionEvent with the Adjust ID.
     */
    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        final boolean isFirstRun = PreferenceStorage.getInstance().loadBooleanData("pref_key_first_run", true);
        final String adjustId = (String) memoryCache.get(CacheStore.CacheKey.ADJUST_ID, false);
        if (isFirstRun == true) {
            // This method never clears the first-run flag, so these writes repeat on each callback
            // for as long as it stays true.
            PreferenceStorage.getInstance().saveData("pref_one_time_caches_clear_6.6.3", true);
            PreferenceStorage.getInstance().saveData("pref_one_time_caches_clear_8.5.1", true);
            PreferenceStorage.getInstance().saveData("pref_one_time_theming_clear_8.10.0", true);
            PreferenceStorage.getInstance().saveData("pref_one_time_recent_terms_migration_9.4.0", true);
            // Uses the cached ID when present. Otherwise it reads the ID on the executor, and if
            // Adjust still has none, no AdjustAttributionEvent is posted.
            if (adjustId != null) {
                EventBus.getDefault().post(new AdjustAttributionEvent(attribution, adjustId));
            } else {
                executor.execute(() -> {
                    final String adid = Adjust.getAdid();
                    if (adid == null) return;
                    Timber.i("Perseus > init > onAttributionChanged > Setting Adjust ID: %s @ %s", adid, Thread.currentThread().getName());
                    memoryCache.set(CacheStore.CacheKey.ADJUST_ID, adid);
                    PerseusApp.x(adid);
                    EventBus.getDefault().post(new AdjustAttributionEvent(attribution, adid));
                });
            }
        }

        memoryCache.set(CacheStore.CacheKey.ADJUST_ATTRIBUTION, attribution);
        EventBus.getDefault().post(new AttributionEvent(attribution));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the setup calls below, so any of them can reach the instance through
        // getInstance.
        sInstance = this;

        setupNotificationChannels();
        setupFacebookSdk();

        // Relies on remoteConfigManager, which injection in InjectableApplication.onCreate has
        // already filled by the time super.onCreate returns.
        checkBlackListedModels();

        // Init remote config
        RemoteConfigFlags.Companion.getInstance();

        // Planted only here, so Timber calls made earlier in onCreate, such as the one in
        // setupNotificationChannels, are not seen by this DebugTree.
        Timber.plant(new Timber.DebugTree());

        // installDefaultEventBus fails if the default bus already exists, so this must come before
        // any EventBus.getDefault() call.
        EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();

        registerActivityLifecycleCallbacks(new AdjustTracker.AdjustLifecycleCallbacks());

        registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener(true, true));

        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(new InternTrackingInAppListener());

        FirebaseEventTracker.init(this);
        FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        NightModeManager nightModeManager = NightModeManager.INSTANCE;
        // Reapplies the saved night mode state at each start.
        nightModeManager.setNightModeState(this, nightModeManager.getSavedNightModeState(this));

        executor.execute(() -> {  // re-used single thread executor
            Timber.d("Perseus > init > startPerseus @ %s", Thread.currentThread().getName());
            PerseusManager.INSTANCE.startPerseus(this);

            executor.execute(() -> {  // starts after startPerseus() is executed
                Timber.d("Perseus > init > Adjust init @ %s", Thread.currentThread().getName());
                // Passes this App, which implements OnAttributionChangedListener, as the third
                // argument.
                AdjustTracker.init(this, "YOUR_ADJUST_APP_TOKEN", this);
                // If the ID is null here, only a later onAttributionChanged call can cache it and
                // hand it to Perseus.
                final String adjustId = Adjust.getAdid();
                if (adjustId != null) {
                    memoryCache.set(CacheStore.CacheKey.ADJUST_ID, adjustId);
                    try {
                        executor.execute(() -> {  // starts after startPerseus() is executed and inner Runnable is executed
                            Timber.d("Perseus > init > setting Adjust ID: %s @ %s", adjustId, Thread.currentThread().getName());
                            PerseusApp.x(adjustId);
                        });
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // Seeds the cache from the attribution Adjust already holds; onAttributionChanged
                // overwrites it on later changes.
                if (Adjust.getAttribution() != null) memoryCache.set(CacheStore.CacheKey.ADJUST_ATTRIBUTION, Adjust.getAttribution());
            });
        });

        // Queued from the main thread after the Perseus task, this runs after startPerseus. It can
        // run before or after the Adjust init task, which is only queued once startPerseus
        // returns.
        executor.execute(() -> AppboyTracker.setUp(this));

        // The callback records the state and notifies subscribers; it returns Unit.INSTANCE
        // because it implements a Kotlin function type.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                new AppLifecycleObserver(this, storageRepository, mediaPlayerProvider, remoteConfigManager, it -> {
                    final Boolean isInForeground = it;
                    Timber.d("app is in foreground: %s", isInForeground);
                    this.isInForeground = isInForeground;
                    EventBus.getDefault().post(new ForegroundStateChangedEvent());
                    return Unit.INSTANCE;
                })
        );
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // With a handler installed, RxJava sends errors it cannot deliver to this handler instead
        // of rethrowing them. UndeliverableException cases also go to Crashlytics, and every error
        // is logged.
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable instanceof UndeliverableException) {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
            Timber.e(throwable);
        });
        // Installs the same handling in the RxJava 2 plugin registry, which is separate from the
        // RxJava 3 one.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable instanceof UndeliverableException) {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
            Timber.e(throwable);
        });
    }
}
