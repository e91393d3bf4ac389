/*
 * Connects the sheet's attach lifecycle to a dependency component. Either onAttach overload builds
 * a context wrapper around the host context, then injects the concrete JalnetecShopListBottomSheet
 * through JalnetecShopListComponent. getContext and the layout inflater hand out wrapped contexts,
 * so later lookups reach this fragment's component. The FragmentComponentManager is created lazily
 * under a lock and backs generatedComponent, componentManager and inject alike, so injected fields
 * are usable only after attach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

import app.lifecycle.Detachable;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew;

/**
 * Base for JalnetecShopListBottomSheet. It keeps one component, wraps the host context and injects
 * the sheet a single time, on the first attach.
 */
public abstract class Hilt_JalnetecShopListBottomSheet<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T>
        implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked creation in fragmentComponentManager gives other threads
     * a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private boolean injected = false;

    /**
     * Builds the wrapper and reads the flag only while componentContext is null, so both come from
     * the first call and later calls keep them.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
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
        // When the parent context is null and the flag is still false, which is its value before
        // initialization, this returns null rather than a wrapper.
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
            // The flag is set before the component call, so later attach callbacks never inject
            // again. The cast needs the runtime object to be a JalnetecShopListBottomSheet.
            injected = true;
            ((JalnetecShopListComponent) generatedComponent()).injectJalnetecShopListBottomSheet(
                    (JalnetecShopListBottomSheet) UnsafeCasts.unsafeCast(this));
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
        // Clones the inflater around a wrapped context, so views inflated for this sheet see the
        // fragment-tied context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // The outer check skips the lock once the manager is set. The inner check makes
        // createComponentManager run at most once, even under races.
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
        ContextWrapper wrappedContext = componentContext;
        // If a wrapper already exists, the new activity must be the one it wraps. Attaching to a
        // different activity fails with this message.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
