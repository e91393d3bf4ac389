/*
 * Connects ShopDetailsFragment to Hilt injection, generic over BaseMvpFragment's binding, view,
 * detachable and presenter types. On attach, the host context is wrapped once in a component
 * context, and the fragment then injects itself through a FragmentComponentManager that is created
 * lazily. getContext and onGetLayoutInflater return context that can reach the component. The
 * cached wrapper and the injected flag are shared between both onAttach overloads.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import app.lifecycle.Detachable;

public abstract class Hilt_ShopDetailsFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {

    /**
     * Built from the host context on the first attach or getContext call, then kept for the
     * fragment's lifetime.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;
    /**
     * Captured alongside the wrapper and never re-read afterwards.
     */
    private boolean disableGetContextFix;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment returns null unless the flag is set; when it is set, the earlier
        // wrapper is returned even without a host.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a context wrapper built from this fragment, so inflated
        // views see that context and not the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built before injection, so that getContext returns the wrapper from this point on.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext, which leaves an existing wrapper untouched, so
        // the check compares against the previous attach.
        ContextWrapper contextWrapper = componentContext;
        // Holds only when no wrapper exists yet, or when FragmentComponentManager.findActivity of the existing wrapper is this
        // activity. A different activity fails the check.
        Preconditions.checkState(contextWrapper == null ||
            FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getFragmentComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called by both onAttach overloads; the flag limits the component to injecting this fragment
     * once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ShopDetailsFragmentComponent) generatedComponent()).injectShopDetailsFragment(((ShopDetailsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        // The lock is taken only while the manager is still null, and the check is repeated inside
        // it so that only one manager is ever stored.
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
