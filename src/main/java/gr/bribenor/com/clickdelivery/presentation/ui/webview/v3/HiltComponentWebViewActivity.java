/*
 * Supplies Dagger Hilt injection to ComponentWebViewActivity. The constructor registers a
 * context-available listener whose inject() fetches the activity component and casts it to
 * ComponentWebViewActivityInjector to fill the fields. One lazily built ActivityComponentManager
 * backs generatedComponent(), componentManager() and inject(). onCreate binds the
 * SavedStateHandleHolder to the default view-model extras and onDestroy clears it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;

public abstract class HiltComponentWebViewActivity extends BaseMvpActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unsynchronized read in getActivityComponentManager never sees a partly
     * assigned manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject() so a second context-available event does not inject again.
     */
    private boolean injected = false;

    /**
     * The listener must be in place before a context exists, which is why it is added here and not
     * in onCreate.
     */
    HiltComponentWebViewActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Without a GeneratedComponentManager application the holder stays null, which onDestroy guards against.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder =
                getActivityComponentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder is invalid, so a holder that already has them
            // keeps what it had.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return getActivityComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed to Hilt's activity factory as the fallback for view
        // models it does not supply.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Flag first, then injection, so a nested inject() triggered during injection exits at
            // once.
            injected = true;
            ((ComponentWebViewActivityInjector) generatedComponent()).injectComponentWebViewActivity((ComponentWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the default view-model creation extras are asked for only
        // once the base activity is created.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Outer check skips the lock on the common path; the inner check under the lock makes sure
        // only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
