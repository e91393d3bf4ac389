/*
 * Base activity that connects itself to Hilt. The constructor registers a context-available
 * listener that calls inject, which casts the lazily built activity component and injects this
 * object as a NotificationHandlingActivity. onCreate prepares the SavedStateHandleHolder so Hilt
 * view models can be created, and onDestroy clears it. getDefaultViewModelProviderFactory wraps
 * the default factory so that view models come from Hilt.
 */
package gr.bribenor.com.clickdelivery.presentation.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltActivity extends BaseActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseHiltActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection is tied to the moment a context becomes available, so subclasses never need to
        // call inject themselves.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * The flag is set before injecting, so a second call returns at once, and a failed injection
     * is not retried. Both casts require the runtime class to be a NotificationHandlingActivity
     * whose component implements NotificationHandlingActivityInjector.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((NotificationHandlingActivityInjector) generatedComponent())
                    .injectNotificationHandlingActivity((NotificationHandlingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initSavedStateHandleHolder() {
        // When the application is not a Hilt component manager, the holder stays null and
        // onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManagerInternal().getSavedStateHandleHolder();
            // An invalid holder is given the default creation extras so that a SavedStateHandle
            // can be built from them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManagerInternal();
    }

    /**
     * Can be overridden to supply another manager; it is called at most once, inside the lock in
     * getComponentManagerInternal.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManagerInternal().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManagerInternal() {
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
