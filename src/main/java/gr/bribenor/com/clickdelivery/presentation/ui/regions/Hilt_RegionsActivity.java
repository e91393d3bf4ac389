/*
 * Connects RegionsActivity to Hilt injection. The constructor registers a context-available
 * listener that calls inject once. inject asks the lazily created ActivityComponentManager for its
 * component and has it fill the activity's fields. onCreate then takes the SavedStateHandleHolder
 * from that same manager, and onDestroy clears it. generatedComponent, componentManager and the
 * holder lookup all go through getActivityComponentManager, so they share one manager instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.regions;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;

public abstract class Hilt_RegionsActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * volatile so that the double-checked locking in getActivityComponentManager hands other
     * threads a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Stays null until onCreate, and stays null for good when the application is not a
     * GeneratedComponentManager.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Lets inject run its body once; later calls from the listener or a subclass do nothing.
     */
    private boolean injected = false;

    Hilt_RegionsActivity() {
        super();
        // The listener fires when the context becomes available, which ComponentActivity
        // dispatches during its onCreate, so fields are filled before code after super.onCreate
        // runs.
        _initHiltInternal();
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    /**
     * Only getActivityComponentManager calls this, inside its lock. A subclass may override it to
     * supply another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getActivityComponentManager();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt ViewModels get their dependencies; other ViewModels
        // fall back to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((RegionsActivityComponent) generatedComponent()).injectRegionsActivity(((RegionsActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so injection from the context listener has already happened.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    private void initSavedStateHandleHolder() {
        // The holder is created only when the application implements GeneratedComponentManager. Otherwise it stays
        // null, which onDestroy checks before calling it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder =
                getActivityComponentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder. A valid one keeps the extras it already
            // has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // The first null check skips the lock once the manager exists. The second check, inside
        // the lock, stops two racing threads from each creating a manager.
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
