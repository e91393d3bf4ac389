/*
 * Adds Hilt injection to an MVP activity base. A context-available listener registered in the
 * constructor triggers a single injection through the AddressActivityComponent cast of the lazily
 * built ActivityComponentManager. After onCreate it links the manager's SavedStateHandleHolder,
 * seeding it with default creation extras when invalid, and onDestroy clears it. ViewModel
 * creation goes through the Hilt activity factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;

public abstract class Hilt_AddressActivity extends BaseMvpActivity  implements GeneratedComponentManager<Object>  {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_AddressActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so inject runs as soon as a context is available, and the
        // injected flag guards against repeats.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private SavedStateHandleHolder savedStateHandleHolder;
    private void initSavedStateHandleHolder() {
        // Runs only when the Application is itself a component manager; otherwise the holder stays
        // null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager<?>) {
            final SavedStateHandleHolder componentSavedStateHandleHolder =
                    getComponentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = componentSavedStateHandleHolder;
            // Extras are set only when the holder reports itself invalid, so a holder that is
            // already valid is left untouched.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras( getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this,
         super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AddressActivityComponent) this.generatedComponent()).injectAddressActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field plus a re-check under the lock yields a
        // single manager even if several threads call at once.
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
