/*
 * Adds dependency injection to the item reorder bottom sheet. Both onAttach overloads build a
 * single wrapped host context and then inject this instance through
 * ItemReorderBottomSheetComponent, guarded so injection runs once. The wrapper is what getContext
 * returns and what the layout inflater is cloned with. The component behind it comes from a
 * manager created on first use.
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

public abstract class Hilt_ItemReorderBottomSheet<VB extends ViewBinding, V extends gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView, I extends app.lifecycle.Detachable, T extends gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter> extends gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> implements GeneratedComponentManager {

    private android.content.ContextWrapper componentContext;

    /**
     * Captured together with the wrapper, so it is false until the first attach has run.
     */
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    private final java.lang.Object componentManagerLock = new java.lang.Object();

    /**
     * Flipped before the component call, so a later attach or the other onAttach overload does
     * nothing.
     */
    private boolean injected = false;

    /**
     * Acts only on the first call; later calls keep the existing wrapper and flag.
     */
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

    @java.lang.Override
    public Context getContext() {
        // Returns null while the base context is null and the flag is false, for example before
        // the first attach. With the flag set, the stored wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Wraps the base ViewModel factory so ViewModels requested by this fragment can be injected.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Throws ClassCastException unless the component implements
            // ItemReorderBottomSheetComponent and this object is an ItemReorderBottomSheet.
            injected = true;
            ((gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheetComponent) generatedComponent()).injectItemReorderBottomSheet(((gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet) UnsafeCasts.unsafeCast(this)));
        }
    }

    @java.lang.Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Locks only while the manager is missing and re-checks inside, so racing first callers still
     * create one manager.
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
        // When a wrapper is already tied to one activity and a call passes a different activity,
        // checkState fails with IllegalStateException. A first attach passes because the wrapper
        // is still null.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
