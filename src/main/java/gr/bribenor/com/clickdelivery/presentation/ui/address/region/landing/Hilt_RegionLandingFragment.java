/*
 * Gives the region landing fragment Hilt field injection. Both onAttach overloads build a context
 * wrapper bound to this fragment and then inject once through the component cast to
 * RegionLandingFragmentInjector. The component manager is made lazily under a lock and backs
 * generatedComponent and componentManager. getContext and onGetLayoutInflater return wrapped
 * contexts, and the default view-model factory is wrapped with Hilt's fragment factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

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
public abstract class Hilt_RegionLandingFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Made on the first attach or getContext call and kept afterwards, because
     * initializeComponentContext only sets it while null.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked lock in fragmentComponentManager publishes a completely
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read at the same moment as the wrapper; getContext relies on it to choose between
            // null and the cached wrapper.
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
        // When the fix is active and the base context is null, null is returned rather than the
        // old wrapper; when disabled, the cached wrapper is returned.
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
        // Called from both onAttach overloads, so the flag keeps injection to one run; the cast
        // assumes the concrete fragment is RegionLandingFragment.
        if (!injected) {
            injected = true;
            ((RegionLandingFragmentInjector) generatedComponent()).injectRegionLandingFragment((RegionLandingFragment) UnsafeCasts.unsafeCast(this));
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
        // The clone carries a wrapper bound to this fragment, so views inflated here see the
        // fragment's component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The repeated check under the lock prevents two threads that both saw null from
                // each making a manager.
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
        // Re-attaching to a different activity fails here, since the kept wrapper still refers to
        // the earlier one; the first attach passes because the wrapper is null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
