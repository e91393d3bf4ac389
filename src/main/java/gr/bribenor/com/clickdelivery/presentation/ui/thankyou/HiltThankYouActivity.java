package gr.bribenor.com.clickdelivery.presentation.ui.thankyou;

import Gc.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;

/**
 * Base for ThankYouActivity: inject() casts this to ThankYouActivity, so any other subclass fails
 * with a ClassCastException.
 */
public abstract class HiltThankYouActivity extends BaseMvpActivity implements Ic.b_2 {
    private volatile Gc.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private h_2 savedStateHandleHolder;
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltThankYouActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits until the context is available instead of running in the constructor.
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is set only when the application implements Ic.b_2; otherwise it stays null,
        // and onDestroy checks for that.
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
        // The flag limits injection to once per instance, even if the listener fires again.
        if (!injected) {
            injected = true;
            ((ThankYouActivityInjector) generatedComponent()).injectThankYouActivity((ThankYouActivity) Ic.d_2.a(this));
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
            savedStateHandleHolder.a();
        }
    }

    public final Gc.a_2 getActivityComponentManager() {
        // Double-checked locking: the volatile field lets other threads see the finished manager,
        // and createComponentManager runs at most once.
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
