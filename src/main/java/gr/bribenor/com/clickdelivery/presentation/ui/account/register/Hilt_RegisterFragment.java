/*
 * Connects the registration fragment to Hilt's FragmentComponentManager for dependency injection.
 * The first attach builds a component-aware wrapper around the host context, then casts the
 * component to RegisterInjector and injects the fragment. An injected flag keeps later attaches
 * from repeating this. The component manager is built lazily under a lock. getContext, layout
 * inflation and the default ViewModel factory are all routed through the component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.Detachable;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import androidx.viewbinding.ViewBinding;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public abstract class Hilt_RegisterFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {

    /**
     * Context wrapper created by the component manager for this fragment.
     */
    private ContextWrapper componentContext;

    /**
     * The lazily created component manager of this fragment.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Lock guarding the lazy creation of {@link #componentManager}.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set from the host context when the wrapper is created. When true, getContext returns the
     * wrapper even once the fragment's own context is null.
     */
    private boolean disableGetContextFix;

    /**
     * Turned on before the injector runs, so repeat onAttach calls do not inject twice.
     */
    private boolean injected = false;

    /**
     * Creates a new component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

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
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManagerInternal() {
        // The volatile field is read first without the lock and then re-checked inside it, so
        // racing threads end up sharing a single manager.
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
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A fragment without a context gets null unless the fix is disabled. The flag is false
        // until the wrapper exists, so until then this branch returns null.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a component-aware wrapper so that views inflated here can
        // resolve the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Because the wrapper is never rebuilt, attaching the same instance to a different
        // activity would leave it stale; the precondition fails in that case.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // If the component does not implement RegisterInjector, this cast throws
            // ClassCastException.
            final RegisterInjector registerInjector = (RegisterInjector) generatedComponent();
            registerInjector.injectRegisterFragment((RegisterFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
