/*
 * Adds a Hilt FragmentComponentManager to a ComponentsFragment and injects a DynamicFragment when
 * it first attaches. Both onAttach overloads wrap the host context once in a component context and
 * then call inject. The injected flag limits inject to one run per instance. inject asks the
 * lazily built component for DynamicFragmentComponent and hands it this fragment cast to
 * DynamicFragment. getContext and onGetLayoutInflater return the wrapped context, so lookups and
 * inflated views reach the fragment component. The default ViewModel factory is routed through
 * Hilt's fragment factory, and subclasses must still implement updateToolbar.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DynamicFragment<T extends ViewBinding, P extends BaseShopListPresenter, I extends BaseRestaurantListInteractor> extends ComponentsFragment<T, P, I> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach or getContext call. It is never reset afterwards, which ties the
     * instance to its first activity.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in getComponentManagerInternal sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context together with the wrapper; while false, getContext returns null
     * once the host context is gone.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    /**
     * Needed because both onAttach overloads call inject.
     */
    private boolean injected;

    public Hilt_DynamicFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext, because the overridden getContext calls this method and would
            // recurse.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getComponentManagerInternal();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null; with the fix enabled this returns
        // null, and with it disabled it returns the wrapper created earlier.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injection call, so a later attach does not try again even
            // if this injection throws.
            this.injected = true;
            ((DynamicFragmentComponent) this.generatedComponent()).injectDynamicFragment((DynamicFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public void onAttach(Context context) {
        // super runs first so the host context exists before it is wrapped.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives inflated views a context that wraps this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManagerInternal() {
        // Fast path without the lock; the second check inside the lock stops two threads from each
        // creating a manager.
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
        // Example: a retained fragment reattached to a new activity still holds a wrapper for the
        // old one, so checkState throws IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public abstract void updateToolbar(String title, String subtitle);
}
