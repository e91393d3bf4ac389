/*
 * Gives the address-map fragment Hilt field injection. Both onAttach overloads build a context
 * wrapper bound to this fragment and then inject once through the component cast to
 * AddressMapComponent. The component manager is created lazily under a lock and backs both
 * generatedComponent and componentManager. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and the view-model factory is wrapped with Hilt's fragment factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map;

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
public abstract class Hilt_AddressMapFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created on the first attach or getContext call and then kept, because
     * initializeComponentContext only assigns it while it is null.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked lock in fragmentComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read together with the wrapper; it decides whether getContext returns null once the
            // base context is gone.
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
        // With the fix active, a fragment whose base context is null reports null rather than its
        // old wrapper; with it disabled, the cached wrapper is returned.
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
        // Both onAttach overloads call this, so the flag limits injection to one run; the cast
        // assumes the concrete fragment is AddressMapFragment.
        if (!injected) {
            injected = true;
            ((AddressMapComponent) generatedComponent()).injectAddressMapFragment((AddressMapFragment) UnsafeCasts.unsafeCast(this));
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
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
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
        // A re-attach to a different activity fails here, because the kept wrapper would still
        // point at the old one; a first attach passes since the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
