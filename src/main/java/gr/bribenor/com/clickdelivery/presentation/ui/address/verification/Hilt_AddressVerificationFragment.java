package gr.bribenor.com.clickdelivery.presentation.ui.address.verification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.Detachable;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

/**
 * Base that wires injection into the address verification fragment. The component context is built
 * and members are injected during attach, before the subclass uses them.
 */
public abstract class Hilt_AddressVerificationFragment<VB extends C3.a_2, V extends MvpView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements Ic.b_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile Gc.g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Returns null while the fragment has no host context, unless the flag read at initialization
     * turns this check off. Otherwise it returns the wrapped component context.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    private void initializeComponentContext() {
        // The wrapper is built once per fragment instance, and later calls reuse it.
        if (this.componentContext == null) {
            this.componentContext = Gc.g_2.b(super.getContext(), this);
            this.disableGetContextFix = Cc.a_2.a(super.getContext());
        }

    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = this.componentContext;
        // Re-attaching is allowed only to the activity the existing wrapper came from. Any other
        // activity fails this check.
        Ic.c_2.d(wrapperContext == null || Gc.g_2.d(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    protected void inject() {
        // Both onAttach overloads call this, so the flag makes injection run only once.
        if (!this.injected) {
            this.injected = true;
            ((AddressVerificationFragment_GeneratedInjector)this.generatedComponent()).injectAddressVerificationFragment((AddressVerificationFragment)Ic.d_2.a(this));
        }

    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned for the returned context, so the superclass inflater itself is
        // left as it was.
        return inflater.cloneInContext(Gc.g_2.c(inflater, this));
    }

    protected Gc.g_2 createComponentManager() {
        return new Gc.g_2(this);
    }

    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final Gc.g_2 getComponentManager() {
        // Double-checked locking. The volatile field lets the fast path skip the lock, and the
        // second check inside it stops two threads from each creating a manager.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public Ic.b_2 componentManager() {
        return this.getComponentManager();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Fc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
