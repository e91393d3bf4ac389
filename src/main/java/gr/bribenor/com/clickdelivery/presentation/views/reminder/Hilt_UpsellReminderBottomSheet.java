/*
 * Adds Hilt injection to a BaseMvpBottomSheetDialogFragmentNew that is generic over binding, view,
 * detachable and presenter types. On attach it builds a component-aware ContextWrapper around the
 * host context, then calls inject() once, which looks up UpsellReminderBottomSheetInjector on the
 * fragment component and fills the concrete UpsellReminderBottomSheet. A lazily created
 * FragmentComponentManager, guarded by a lock, is shared by generatedComponent(),
 * componentManager() and injection. getContext() and the cloned layout inflater expose wrapped
 * contexts, so the sheet's views resolve through the same component.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.lifecycle.Detachable;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public abstract class Hilt_UpsellReminderBottomSheet<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> implements GeneratedComponentManager {
  /**
   * Built on the first attach; getContext() returns it, and onAttach(Activity) checks it against
   * each later activity.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile to support the unlocked first check in getComponentManager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against double injection, because both onAttach overloads call inject().
   */
  private boolean injected = false;

  /**
   * Read from the host context with the wrapper. While false, getContext() reports null after the
   * base context is lost.
   */
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // Later attaches keep the existing wrapper and flag instead of rebuilding them.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached sheet with the fix active returns null, not a wrapper tied to an old context.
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
    // The flag is raised before the component call, so re-entry during injection cannot repeat it.
    if (!injected) {
      injected = true;
      ((UpsellReminderBottomSheetInjector) generatedComponent()).injectUpsellReminderBottomSheet(UnsafeCasts.<UpsellReminderBottomSheet>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The wrapper and attachment are in place before the component is requested.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapped inflater lets views inflated by this sheet reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The lock is entered only while no manager exists; the inner check stops a second creation.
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
    ContextWrapper contextWrapper = componentContext;
    // Stops reuse across activities: a wrapper kept from a previous activity must belong to the
    // same activity being attached.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
