package gr.bribenor.com.clickdelivery.presentation.ui.regions;

import Gc.h_2;

import Ic.d_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;

/**
 * Injection base for RegionsActivity. inject() casts this to RegionsActivity, so the concrete
 * subclass must be that class.
 */
public abstract class Hilt_RegionsActivity extends BaseActivity implements Ic.b_2 {

    private volatile Gc.a_2 componentManager;

    private final Object componentManagerLock = new Object();
    private h_2 savedStateHandleHolder;

    private boolean injected = false;

    /**
     * Registering the listener here, before any context exists, makes inject() run from the
     * context-available callback rather than from the constructor.
     */
    Hilt_RegionsActivity() {
        super();
        _initHiltInternal();
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    protected Gc.a_2 createComponentManager() {
        return new Gc.a_2(this);
    }

    public Ic.b_2 componentManager() {
        return getActivityComponentManager();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Fc.a_2.a(
            this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag keeps a repeated callback from injecting members a second time.
        if (!injected) {
            injected = true;
            ((RegionsActivityComponent) generatedComponent()).injectRegionsActivity(((RegionsActivity) d_2.a(this)));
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
            savedStateHandleHolder.a();
        }
    }

    private void initSavedStateHandleHolder() {
        // The holder is created only when the application implements Ic.b_2. Otherwise it stays
        // null, which onDestroy checks before calling it.
        if (getApplication() instanceof Ic.b_2) {
            savedStateHandleHolder =
                getActivityComponentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked lazy creation: volatile makes the fully built manager visible to other
     * threads, and the private lock keeps outside code from contending on it.
     */
    public final Gc.a_2 getActivityComponentManager() {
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
