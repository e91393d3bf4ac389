/*
 * Adds dependency injection to the quick-add menu item bottom sheet, built on
 * BaseMvpBottomSheetDialogFragment. Attaching creates one wrapped host context and then injects
 * this instance through QuickAddMenuItemBottomSheetComponent, with a flag stopping repeat
 * injection. That wrapper backs getContext and the layout inflater. The component it exposes comes
 * from a fragment component manager built lazily under a lock.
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

public abstract class Hilt_QuickAddMenuItemBottomSheet<VB extends ViewBinding, V extends gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView, I extends app.lifecycle.Detachable, T extends gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter> extends gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragment<VB, V, I, T> implements GeneratedComponentManager {

    /**
     * Built once from the base context and never replaced afterwards.
     */
    private android.content.ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    /**
     * Guards the one-time creation in componentManagerInternal.
     */
    private final java.lang.Object componentManagerLock = new java.lang.Object();

    /**
     * Set ahead of the component call, so repeated onAttach calls skip injection.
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

    /**
     * Protected, so a subclass can supply a different manager; componentManagerInternal calls it
     * only while no manager is stored.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override()
    public final java.lang.Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    /**
     * Null only when the base context is null and the flag is unset. Otherwise it returns the
     * stored wrapper, for example after detach with the flag set.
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

    /**
     * The casts require the component to implement QuickAddMenuItemBottomSheetComponent and this
     * object to be a QuickAddMenuItemBottomSheet.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheetComponent) generatedComponent()).injectQuickAddMenuItemBottomSheet(((gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet) UnsafeCasts.unsafeCast(this)));
        }
    }

    @java.lang.Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * The cloned inflater carries a wrapped context, letting inflated views reach this fragment's
     * component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Volatile read first, then a locked re-check, so two threads calling first still end up
     * sharing one manager.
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
        // Fails with IllegalStateException when an existing wrapper belongs to another activity
        // than the one now attaching.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
