/*
 * Hooks Hilt injection into the MVP cookie consent bottom sheet, built on the bottom-sheet dialog
 * base class. Attaching wraps the host context, then the lazily created FragmentComponentManager
 * supplies the component, which is cast to CookieConsentComponent to inject the concrete sheet a
 * single time. The overridden getContext and layout inflater return wrapped contexts, so
 * dependencies looked up through them come from that component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.viewbinding.ViewBinding;
import app.lifecycle.Detachable;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew;

public abstract class Hilt_CookieConsentBottomSheet<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> implements GeneratedComponentManager {
    /**
     * Created once by initializeComponentContext and kept for the rest of the instance's life.
     */
    private ContextWrapper componentContext;
    /**
     * Stays false until the wrapper exists; when true, getContext returns the wrapper even without
     * a host context.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so a manager published inside the lock is fully visible to the unlocked read.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }
    }

    @Override
    public Context getContext() {
        // Without a host context, return null unless the context fix is disabled
        if (super.getContext() == null) {
            if (!disableGetContextFix) {
                // The flag defaults to false, so a sheet that was never attached always gets null
                // here.
                return null;
            }
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: once the manager exists no lock is taken, and the second check
     * inside stops two threads from creating separate managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Flipped before injecting, so a failed injection is not retried on a later attach.
            injected = true;
            ((CookieConsentComponent) generatedComponent()).injectCookieConsentBottomSheet(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A second attach is accepted only when the stored wrapper resolves to the same activity.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        // When both overloads run for one attach, the existing wrapper and the injected flag turn
        // the repeat into a no-op.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned around a wrapper so views inflated from this inflater can reach the sheet's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
