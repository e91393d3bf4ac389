/*
 * Connects RestaurantFragment to Hilt injection while staying generic over BaseShopFragment's
 * binding, view, detachable and presenter types. On attach, the fragment wraps the host context
 * once in a component context and then injects itself through the lazily created
 * FragmentComponentManager. getContext and the layout inflater both hand out that component-aware
 * context instead of the plain host context. The injected flag and the cached wrapper are shared
 * by both onAttach overloads. That sharing keeps injection to once per instance and makes a later
 * attach to a different activity fail the check.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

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

import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.BaseShopFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.RestaurantPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.ShopView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState;

import app.lifecycle.Detachable;

public abstract class Hilt_RestaurantFragment<VB extends ViewBinding, V extends ShopView, I extends Detachable, T extends RestaurantPresenter> extends BaseShopFragment<VB, V, I, T> implements GeneratedComponentManager {

    /**
     * Created once, from the host context, on the first attach or getContext call, and reused
     * after that.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;
    /**
     * Read from the same host context at the moment the wrapper is built, and never refreshed
     * after that.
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
        // With the flag false, a detached fragment reports no context. With the flag true, it
        // returns the wrapper built earlier, even though the host context is now null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // On a first call with a host present, this builds the wrapper; afterwards it is a no-op.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters given to the view hierarchy are cloned onto the context that FragmentComponentManager.createContextWrapper builds from
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject, so getContext already returns it while fields are
        // being injected.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initializeComponentContext, because that method creates a wrapper only
        // when none exists, and this check needs the one from an earlier attach.
        ContextWrapper contextWrapper = componentContext;
        // Holds only when no wrapper exists yet, or when FragmentComponentManager.findActivity of the existing wrapper is this
        // same activity. Reattaching to a different activity fails the check.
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
     * Both onAttach overloads call this method; the flag makes sure the component injects the
     * fragment only once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RestaurantFragmentComponent) generatedComponent())
                    .injectRestaurantFragment(((RestaurantFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        // Double-checked locking: the volatile read avoids the lock after first creation, and the
        // inner check stops a second creation under a race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Redeclared abstract so that any concrete subclass must implement it.
     */
    @Override
    public abstract void onLoadShopError();

    @Override
    public abstract void updatePanelMapModel(RestaurantAvailabilityState model);
}
