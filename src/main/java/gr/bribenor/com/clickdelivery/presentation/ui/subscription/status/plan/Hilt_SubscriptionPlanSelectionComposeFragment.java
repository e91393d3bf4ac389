/*
 * Base class that supplies Hilt injection to SubscriptionPlanSelectionComposeFragment. Attaching
 * first creates a ContextWrapper tying the host context to this fragment, then injects the
 * fragment once via the component of a FragmentComponentManager created under double-checked
 * locking. The context, layout inflater and ViewModel factory the fragment exposes are all built
 * from that same wrapper or component, which persists for the fragment's lifetime.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SubscriptionPlanSelectionComposeFragment extends BaseFragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * volatile lets a thread that skips the lock still see a manager that was fully assigned by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection when attach runs again.
   */
  private boolean injected = false;

  /**
   * Initializes the component context to point to this fragment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager getComponentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManagerInternal();
  }

  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null and the flag has not been read, so null
    // is returned. With the fix disabled, a detached fragment keeps getting its earlier wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper around the original inflater, so views inflated by
    // this fragment resolve against its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A repeat attach must come from the activity the existing wrapper already points to.
    // Otherwise the check fails with the message below.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Injects the Hilt Fragment if it has not already been injected.
   * <p> This is called in {@link #onAttach} once the fragment has been attached to an Activity.</p>
   */
  protected void inject() {
    if (!injected) {
      // The flag flips before the cast below, which treats the component as the plan-selection
      // injector and treats this as a SubscriptionPlanSelectionComposeFragment.
      injected = true;
      ((SubscriptionPlanSelectionComposeFragmentInjector) generatedComponent()).injectSubscriptionPlanSelectionComposeFragment(UnsafeCasts.<SubscriptionPlanSelectionComposeFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
