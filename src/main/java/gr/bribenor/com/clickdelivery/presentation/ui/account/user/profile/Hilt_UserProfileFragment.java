/*
 * Gives the user profile fragment its own Hilt fragment component and injects it once attached.
 * componentManagerInternal creates a FragmentComponentManager on first use, and generatedComponent
 * reads the component from it. On attach the host context is wrapped with a wrapper tied to this
 * fragment, which getContext returns and the layout inflater builds on. Both onAttach overloads
 * call super, build the wrapper, then inject, which casts the component to
 * UserProfileFragmentInjector. The four type parameters pass straight to BaseMvpFragment, and view
 * models come from Hilt's fragment factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile;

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

/**
 * Base for UserProfileFragment that creates its component lazily and injects the fragment once.
 * Subclasses must be UserProfileFragment, because inject() casts this to that type.
 */
public abstract class Hilt_UserProfileFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {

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
     * Read from the host context only when the wrapper is first built; until then false, so
     * getContext returns null for a null host context.
     */
    private boolean disableGetContextFix;

    /**
     * Set before the injector call, so a second attach, or both overloads in one attach, does not
     * inject again.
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
            // Built only from the first host context; once set, it is kept for the life of this
            // instance.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        // Hands out the same manager as componentManagerInternal, typed as the interface.
        return componentManagerInternal();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManagerInternal() {
        // The volatile field lets this unlocked read see a fully built manager; the second check
        // under the lock stops racing first calls from creating two.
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
        // Example: after a detach the host context is null. With the fix on, this returns null.
        // With it disabled, initializeComponentContext does nothing because the wrapper exists,
        // and the wrapper from the last attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates its own view models and delegates others to the base class
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The wrapper is built before injection, so injected code that asks for the context
        // receives it.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone see a context tied to this fragment rather than only the
        // host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // A fragment reattached to a different activity fails with IllegalStateException. A first
        // attach passes because the wrapper is still null, and a reattach to the same activity
        // passes the comparison.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // UserProfileFragmentInjector.
            final UserProfileFragmentInjector userProfileFragmentInjector = (UserProfileFragmentInjector) generatedComponent();
            userProfileFragmentInjector.injectUserProfileFragment((UserProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
