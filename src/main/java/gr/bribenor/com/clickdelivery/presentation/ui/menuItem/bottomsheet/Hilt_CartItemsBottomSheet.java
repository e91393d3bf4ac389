/*
 * Adds dependency injection to the cart items bottom sheet. On attach it builds one wrapped host
 * context, then injects this instance through the component's CartItemsBottomSheetComponent
 * method, at most once. Both getContext and the layout inflater hand out that wrapper, so inflated
 * views and ViewModels resolve through this fragment's component. A lock-guarded manager, created
 * on first use, owns that component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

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

public abstract class Hilt_CartItemsBottomSheet<VB extends ViewBinding, V extends gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView, I extends app.lifecycle.Detachable, T extends gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter> extends gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> implements GeneratedComponentManager {

    private android.content.ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked null check in componentManagerInternal sees a fully assigned
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final java.lang.Object componentManagerLock = new java.lang.Object();

    /**
     * Set before the component call, so the second onAttach overload or a repeat attach skips
     * injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override()
    public final java.lang.Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    /**
     * Before the first attach the base context is null and the flag is still false, so this
     * returns null. Once the wrapper exists and the flag is set, the old wrapper is returned even
     * if the base context has gone null.
     */
    @java.lang.Override
    public Context getContext() {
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
        if (!injected) {
            // The component must implement CartItemsBottomSheetComponent and this object must be a
            // CartItemsBottomSheet at runtime, or the casts throw ClassCastException.
            injected = true;
            ((gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheetComponent) generatedComponent()).injectCartItemsBottomSheet(((gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet) UnsafeCasts.unsafeCast(this)));
        }
    }

    @java.lang.Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Clones the inflater with a wrapped context so views inflated by this fragment can reach its
     * component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Double-checked creation: the lock is taken only while no manager exists, so concurrent first
     * calls build exactly one.
     */
    public final FragmentComponentManager componentManagerInternal() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @java.lang.Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = componentContext;
        // If the fragment was attached to activity A and onAttach now passes activity B, the
        // existing wrapper's activity differs and checkState throws IllegalStateException.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
