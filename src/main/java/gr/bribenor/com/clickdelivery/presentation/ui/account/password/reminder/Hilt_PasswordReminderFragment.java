/*
 * Wires dependency injection into the password-reminder fragment through Hilt's
 * FragmentComponentManager. On attach it wraps the host context, then injects the fragment once by
 * casting the component to PasswordReminderInjector. The component manager itself is only created
 * the first time it is requested. getContext, the layout inflater and the default ViewModel
 * factory all go through the component, and the Activity overload of onAttach rejects a second
 * attach to a different activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder;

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

public abstract class Hilt_PasswordReminderFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {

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
     * Read from the host context at the same moment the wrapper is built. When true, getContext
     * keeps returning the wrapper even after the fragment's own context has gone null.
     */
    private boolean disableGetContextFix;

    /**
     * Set before the injector is called, so any later onAttach call skips injection.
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
        // Double-checked locking: the volatile read lets callers skip the lock once the manager
        // exists, and the second check inside the lock stops two threads from each creating one.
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
        // Returns null while the fragment has no context, unless the fix is disabled. The flag
        // stays false until the wrapper is first built, so a context-less fragment that never
        // built one returns null here.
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
        // Clones the inflater over a component-aware wrapper so views inflated for this fragment
        // can resolve the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // The wrapper is built only once, so a second attach to another activity would leave it
        // pointing at the old one; the check fails in that case.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The component must implement PasswordReminderInjector, or this cast throws
            // ClassCastException.
            final PasswordReminderInjector passwordReminderInjector = (PasswordReminderInjector) generatedComponent();
            passwordReminderInjector.injectPasswordReminderFragment((PasswordReminderFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
