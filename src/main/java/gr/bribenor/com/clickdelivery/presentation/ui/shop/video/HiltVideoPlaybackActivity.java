/*
 * Base activity that connects the video playback screen to Hilt's dependency graph. A
 * context-available listener registered in the constructor calls inject. inject casts the
 * component to VideoPlaybackActivityInjector and passes it this activity as a
 * VideoPlaybackActivity, guarded by the injected flag. componentManagerInternal creates a single
 * component manager lazily under a lock, and the same manager backs generatedComponent and the
 * saved-state holder. onCreate sets view-model creation extras on the holder after super.onCreate,
 * and onDestroy clears it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;

public abstract class HiltVideoPlaybackActivity extends BaseMvpActivity implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked first check in componentManagerInternal sees a manager assigned by
     * another thread.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Flipped before the injector call, so any later inject call returns without touching fields
     * again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    HiltVideoPlaybackActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection happens as soon as a context is available to the activity
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltVideoPlaybackActivity.this.inject();
            }
        });
    }

    /**
     * Skipped entirely when the application is not a GeneratedComponentManager, leaving the holder
     * null for onDestroy to check.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
            // A holder whose extras are already set is left as it is.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * Overridable factory, used once per activity by componentManagerInternal.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VideoPlaybackActivityInjector) generatedComponent()).injectVideoPlaybackActivity((VideoPlaybackActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so holder setup comes after the base class's creation work.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Still null when the application is not a GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Double-checked lazy creation: the outer check avoids locking once the manager exists, and
     * the inner check prevents two managers when threads race.
     */
    public final ActivityComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Lock for componentManagerInternal; its initializer runs before the constructor body
     * registers the listener.
     */
    private final Object componentManagerLock = new Object();
}
