/*
 * Gives the generic MVP fragment base Hilt injection for the address input screen. Attaching wraps
 * the host context, creates a single FragmentComponentManager on demand and injects once through
 * the AddressInputFragmentComponent cast of its component. The context getter and the layout
 * inflater both return fragment-bound wrappers, while ViewModels come from the Hilt fragment
 * factory. The attach callbacks populate the shared wrapper, manager and injected flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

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

public abstract class Hilt_AddressInputFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager<Object> {
    /**
     * Created from super.getContext() on first need and then kept, so every later call returns the
     * wrapper of the first host.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    /**
     * Remains false unless the host context says the fix is disabled; while it is false, a
     * detached fragment's getContext answers null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // With the fix active and no host, null is returned; with the fix disabled, a wrapper is
        // returned even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guarded so that the second onAttach overload, or any later call, injects nothing more.
        if (!injected) {
            injected = true;
            ((AddressInputFragmentComponent) this.generatedComponent()).injectAddressInputFragment(UnsafeCasts.unsafeCast(this));
        }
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
        // Views inflated for this fragment get a context wrapper bound to it rather than the
        // inflater's own context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile field plus a re-check under the lock yields exactly one manager even with
        // concurrent callers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        ContextWrapper wrappedActivity = this.componentContext;
        // Fails the state check if a previously built wrapper belongs to a different activity, as
        // when the fragment survives into a new host.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
