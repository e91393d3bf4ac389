/*
 * Adds Hilt injection to a single tab's content fragment on top of the shared MVP fragment base.
 * Attaching wraps the host context for the fragment component, then casts that component to
 * TabFragmentInjector and fills the TabFragment's fields once. The lazily created component
 * manager serves getContext, inflation and the default ViewModel factory alike. A detached
 * fragment reports a null context unless the host disables the fix.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab;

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

public abstract class Hilt_TabFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
    public Hilt_TabFragment() {
    }

    /**
     * Wrapper over the host context for the fragment component. It is set on the first attach or
     * getContext call, kept afterwards, and checked against the activity on later attaches.
     */
    private ContextWrapper componentContext;

    /**
     * Declared volatile so that the unlocked read in fragmentComponentManager sees a complete
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Loaded from the host context together with the wrapper. While it is false, getContext
     * returns null when the fragment is detached.
     */
    private boolean disableGetContextFix;
    /**
     * Keeps injection to a single run across both onAttach overloads.
     */
    private boolean injected = false;

    // Exposes the fragment component manager through the generic manager type
    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    /**
     * Runs its body only once. Its reads use the base fragment's context, which is the host after
     * attach.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(Hilt_TabFragment.super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(Hilt_TabFragment.super.getContext());
        }
    }

    /**
     * Subclass hook for the manager. fragmentComponentManager calls it at most once, inside the
     * lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Hands back the manager's component, which inject casts to TabFragmentInjector.
     */
    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    /**
     * Returns null when detached with the fix on. Otherwise it returns the lazily built wrapper
     * instead of the host context.
     */
    @Override
    public Context getContext() {
        if (Hilt_TabFragment.super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * Wraps the base factory so that ViewModels for this tab can receive Hilt-provided
     * dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, Hilt_TabFragment.super.getDefaultViewModelProviderFactory());
    }

    /**
     * Marks the fragment injected first, so a second attach callback skips it. The cast assumes
     * this object is a TabFragment.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TabFragmentInjector) generatedComponent()).injectTabFragment((TabFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Wrapper first, then injection, so the fields are set before onCreate.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Gives views inflated by this fragment a context that resolves through the fragment
     * component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = Hilt_TabFragment.super.onGetLayoutInflater(bundle);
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
     * The Activity overload of attach. A first attach passes because the wrapper is still null. A
     * later one with an activity other than the wrapper's makes checkState throw.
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
