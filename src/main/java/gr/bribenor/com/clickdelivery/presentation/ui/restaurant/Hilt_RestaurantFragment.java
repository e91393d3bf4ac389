package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

import Gc.g_2;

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

/**
 * Injection base for RestaurantFragment. inject() casts this to RestaurantFragment, and the two
 * abstract methods at the end are left to that subclass.
 */
public abstract class Hilt_RestaurantFragment<VB extends C3.a_2, V extends ShopView, I extends Detachable, T extends RestaurantPresenter> extends BaseShopFragment<VB, V, I, T> implements Ic.b_2 {

    private ContextWrapper componentContext;
    private volatile g_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;
    private boolean disableGetContextFix;

    /**
     * Builds the wrapper once. Later calls keep the first wrapper and the flag read alongside it.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = Cc.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a detached fragment reports null.
        // Once the flag is set true, the cached wrapper is returned even without a base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters given to the view hierarchy are cloned onto the context that g_2.c builds from
        // this fragment.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads end here. The injected flag keeps members from being set twice.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Holds only when no wrapper exists yet, or when g_2.d of the existing wrapper is this
        // same activity. Reattaching to a different activity fails the check.
        Ic.c_2.d(contextWrapper == null ||
            g_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    public Ic.b_2 componentManager() {
        return getFragmentComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Fc.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((RestaurantFragmentComponent) generatedComponent())
                    .injectRestaurantFragment(((RestaurantFragment) Ic.d_2.a(this)));
        }
    }

    /**
     * Same double-checked locking as the activity base: volatile field, private lock.
     */
    public final g_2 getFragmentComponentManager() {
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
    public abstract void onLoadShopError();

    @Override
    public abstract void updatePanelMapModel(RestaurantAvailabilityState model);
}
