package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base that QuickAddMenuItemBottomSheet extends, on BaseMvpBottomSheetDialogFragment. inject()
 * casts this to QuickAddMenuItemBottomSheet, so any other subclass fails there.
 */
public abstract class Hilt_QuickAddMenuItemBottomSheet<VB extends C3.a_2, V extends gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView, I extends app.lifecycle.Detachable, T extends gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter> extends gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragment<VB, V, I, T> implements Ic.b_2 {

    private android.content.ContextWrapper componentContext;

    /**
     * Assigned only with componentContext. Before that it is false, and getContext() returns null
     * without a host context.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that threads reading the manager without the lock see it fully constructed.
     */
    private volatile Gc.g_2 componentManager;

    private final java.lang.Object componentManagerLock = new java.lang.Object();

    /**
     * Both onAttach overloads reach inject(). This flag makes the second call skip injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Executes once. A re-attach keeps the originally captured context and
        // disableGetContextFix.
        if (componentContext == null) {
            componentContext = Gc.g_2.b(super.getContext(), this);
            disableGetContextFix = Cc.a_2.a(super.getContext());
        }
    }

    public Ic.b_2 componentManager() {
        return componentManagerInternal();
    }

    protected Gc.g_2 createComponentManager() {
        return new Gc.g_2(this);
    }

    @Override()
    public final java.lang.Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @java.lang.Override
    public Context getContext() {
        // Without a host context this returns null, unless disableGetContextFix was captured as
        // true. Then the earlier cached context is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Fc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so a nested inject() call returns immediately.
            injected = true;
            ((gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheetComponent) generatedComponent()).injectQuickAddMenuItemBottomSheet(((gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet) Ic.d_2.a(this)));
        }
    }

    @java.lang.Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(Gc.g_2.c(layoutInflater, this));
    }

    public final Gc.g_2 componentManagerInternal() {
        // The first check avoids locking after creation. The second check, under the lock, keeps
        // creation to exactly one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @java.lang.Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = componentContext;
        // Passes only on the first attach, or when the cached context maps to the activity now
        // attaching.
        Ic.c_2.d(wrapperContext == null || Gc.g_2.d(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
