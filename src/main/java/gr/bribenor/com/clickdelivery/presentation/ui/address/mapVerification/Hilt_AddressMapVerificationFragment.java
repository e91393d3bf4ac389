/*
 * Gives the address-map verification fragment Hilt field injection. Both onAttach overloads build
 * a context wrapper bound to this fragment and then inject once through the component cast to
 * AddressMapVerificationComponent. The component manager is created lazily under a lock and backs
 * generatedComponent and componentManager. getContext and onGetLayoutInflater return wrapped
 * contexts, and the default view-model factory is wrapped with Hilt's fragment factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.Detachable;

import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

/**
 * @param <V> {@link gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView BaseView}
 * @param <T> {@link gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter BasePresenter}
 */
public abstract class Hilt_AddressMapVerificationFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built on the first attach or getContext call and then kept, since initializeComponentContext
     * assigns it only while it is null.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked lock in fragmentComponentManager hands other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read along with the wrapper; getContext uses it to decide whether to return null
            // once the base context is gone.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix active, a null base context makes this return null instead of the old
        // wrapper; with it disabled, the cached wrapper comes back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads reach this, so the flag limits injection to one run; the cast
        // assumes the concrete fragment is AddressMapVerificationFragment.
        if (!injected) {
            injected = true;
            ((AddressMapVerificationComponent) generatedComponent()).injectAddressMapVerificationFragment((AddressMapVerificationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper bound to this fragment gives views inflated here the fragment's
        // component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checking again inside the lock keeps two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Attaching again to a different activity fails here, as the kept wrapper still refers to
        // the old one; a first attach passes while the wrapper is null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
