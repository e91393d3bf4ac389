/*
 * Gives the student pass manual input fragment its own Hilt fragment component and injects it once
 * it is attached. A lazily built FragmentComponentManager supplies the component. Attaching wraps
 * the host context in a wrapper tied to this fragment, which getContext and the layout inflater
 * then hand out, so code reaching the component through a context finds this fragment's. Both
 * onAttach overloads follow the same order: super call, context wrapper, then inject, which casts
 * the component to StudentPassManualInputFragmentInjector.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment;

/**
 * Hilt base for the student pass manual input fragment. It owns the fragment's dependency component and
 * injects the fragment the first time it attaches to a context.
 */
public abstract class Hilt_StudentPassManualInputFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Built once on first attach, or on a getContext call that sees a host context. It stays set
     * afterwards, and onAttach(Activity) checks new hosts against it.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    /**
     * Stays false until the wrapper is first built, so before that a null host context makes
     * getContext return null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps the injector call to one per instance, even though both attach overloads call inject.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Wraps the host context itself; the flag is read from that same context, and only on
            // this first build.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // With no host context and the fix not disabled, return null rather than wrap null. If the
        // fix is disabled, the method falls through, initializeComponentContext does nothing
        // because the wrapper exists, and the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves its own view models and passes the rest to the base class factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The cast throws ClassCastException if the component does not implement
            // StudentPassManualInputFragmentInjector.
            injected = true;
            ((StudentPassManualInputFragmentInjector) this.generatedComponent()).injectStudentPassManualInputFragment(UnsafeCasts.<StudentPassManualInputFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Runs after the wrapper exists, so injected code that asks for the context gets the
        // wrapper.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone see a context tied to this fragment rather than only the
        // host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a finished
        // manager, and the lock makes racing first calls create only one.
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
        ContextWrapper wrappedActivity = this.componentContext;
        // A fragment attached again to a different activity fails here with IllegalStateException.
        // The first attach passes because no wrapper exists yet, and a later attach to the same
        // activity passes the comparison.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
