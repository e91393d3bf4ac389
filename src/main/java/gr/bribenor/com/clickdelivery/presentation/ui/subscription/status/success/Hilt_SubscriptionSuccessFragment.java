/*
 * Adds Hilt injection to the subscription success screen on top of the shared MVP fragment base.
 * On attach it wraps the host context for the fragment component, then casts that component to
 * SubscriptionSuccessFragmentInjector and fills the concrete fragment's fields once. The component
 * manager is built lazily and shared by getContext, the inflater override and the default
 * ViewModel factory, so views and view models resolve through the same fragment component. Until
 * the fragment is attached, getContext returns null unless the host turns the context fix flag
 * off.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import app.lifecycle.Detachable;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_SubscriptionSuccessFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    public Hilt_SubscriptionSuccessFragment() {
    }

    /**
     * Wrapper around the host context that the fragment component sees. It stays null until the
     * first attach or getContext call, is not cleared here, and onAttach(Activity) checks each
     * later host against it.
     */
    private ContextWrapper componentContext;

    /**
     * Declared volatile so that a thread passing the unlocked null check in
     * fragmentComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Read from the host context when the wrapper is built. While it is false, getContext returns
     * null whenever the base fragment has no context.
     */
    private boolean disableGetContextFix;
    /**
     * Ensures the fields are filled only once, although both onAttach overloads call inject.
     */
    private boolean injected = false;

    // Exposes the fragment component manager through the generic manager type
    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    /**
     * Builds the wrapper only once. Both values are read from the base fragment's context, which
     * is the host only after attach.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(Hilt_SubscriptionSuccessFragment.super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(Hilt_SubscriptionSuccessFragment.super.getContext());
        }
    }

    /**
     * Hook that lets a subclass supply its own manager. fragmentComponentManager calls it under
     * the lock, at most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Returns the fragment-scoped component held by the manager. inject casts it to this screen's
     * injector interface.
     */
    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    /**
     * Returns null while detached if the fix is enabled. Otherwise it lazily builds the wrapper
     * and returns it in place of the raw host context.
     */
    @Override
    public Context getContext() {
        if (Hilt_SubscriptionSuccessFragment.super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * Wraps the base factory so that ViewModels created for this fragment can receive
     * Hilt-provided dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, Hilt_SubscriptionSuccessFragment.super.getDefaultViewModelProviderFactory());
    }

    /**
     * Sets the flag before injecting, so the second attach callback is a no-op. The cast assumes
     * this object is a SubscriptionSuccessFragment.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionSuccessFragmentInjector) generatedComponent()).injectSubscriptionSuccessFragment((SubscriptionSuccessFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Prepares the wrapper and then injects, so the fields are filled before the fragment's
     * onCreate runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Clones the base inflater with a component-aware context, so views inflated for this fragment
     * resolve through the fragment component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = Hilt_SubscriptionSuccessFragment.super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking
    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * The Activity overload of attach. A first attach has a null wrapper and passes. A later
     * attach must bring the same activity the wrapper holds, or checkState throws. For example,
     * reattaching a kept instance to a recreated activity fails here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.componentContext;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
