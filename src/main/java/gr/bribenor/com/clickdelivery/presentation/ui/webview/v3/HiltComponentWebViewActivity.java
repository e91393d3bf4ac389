package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3;

import Gc.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;

/**
 * Base for ComponentWebViewActivity: inject() casts this to that type, so any other subclass
 * fails.
 */
public abstract class HiltComponentWebViewActivity extends BaseMvpActivity implements Ic.b_2 {
    private volatile Gc.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private h_2 savedStateHandleHolder;
    private boolean injected = false;

    HiltComponentWebViewActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection runs once the context is available, not in the constructor.
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Without an Ic.b_2 application the holder stays null, which onDestroy guards against.
        if (getApplication() instanceof Ic.b_2) {
            savedStateHandleHolder =
                getActivityComponentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public Ic.b_2 componentManager() {
        return getActivityComponentManager();
    }

    protected Gc.a_2 createComponentManager() {
        return new Gc.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Fc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guards against a second injection if the context listener fires again.
        if (!injected) {
            injected = true;
            ((ComponentWebViewActivityInjector) generatedComponent()).injectComponentWebViewActivity((ComponentWebViewActivity) Ic.d_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run after super.onCreate; the holder may remain null.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    public final Gc.a_2 getActivityComponentManager() {
        // Volatile plus the lock ensure a single manager instance that all threads see.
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
