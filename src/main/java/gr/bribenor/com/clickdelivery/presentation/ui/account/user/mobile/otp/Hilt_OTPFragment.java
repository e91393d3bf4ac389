package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp;

import Gc.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.Detachable;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

/**
 * Base for OTPFragment. Like the other fragment bases, it builds its component context once and
 * injects once.
 */
public abstract class Hilt_OTPFragment<VB extends C3.a_2, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements Ic.b_2 {
    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_OTPFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Only the first attach sets the context and the flag; repeated attaches reuse both.
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContextFix = Cc.a_2.a(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Null while detached, unless the flag read at initialization allows returning the wrapped
        // context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.fragmentComponentManager().generatedComponent();
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    public Ic.b_2 componentManager() {
        return this.fragmentComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Fc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final g_2 fragmentComponentManager() {
        // The volatile field and the inner null check together ensure a single manager under
        // concurrent calls.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // The condition holds only when no context exists yet, or the stored one resolves to the
        // activity now attaching.
        Ic.c_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    protected void inject() {
        // Both onAttach overloads reach here, so the flag limits injection to one call.
        if (!this.injected) {
            this.injected = true;
            ((OTPFragmentInjector)this.generatedComponent()).injectOTPFragment((OTPFragment)Ic.d_2.a(this));
        }

    }
}
