/*
 * Connects the component list drawer bottom sheet to its Hilt dependency component. Each onAttach
 * overload wraps the host context and then injects the sheet at most once. The Activity overload
 * also checks that an existing wrapper belongs to the same activity. getContext and
 * onGetLayoutInflater both return FragmentComponentManager wrappers, so context lookups and
 * inflated views go through the component's context. generatedComponent and componentManager share
 * one lazily created FragmentComponentManager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.lifecycle.Detachable;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Injects ComponentListDrawerBottomSheet from its dependency component once attached, and gives it a
 * context and inflater that can reach that component.
 */
public abstract class Hilt_ComponentListDrawerBottomSheet<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> implements GeneratedComponentManager {
  /**
   * Null until the first attach, or the first getContext call while attached. After that it is
   * never rebuilt, even across later attaches.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile, so the unlocked first read in componentManagerInternal only ever sees a fully
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject idempotent across the two attach overloads and repeated attaches of the same
   * instance.
   */
  private boolean injected = false;

  /**
   * Stays false until the wrapper is built, so until then a detached sheet's getContext returns
   * null.
   */
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Returns null while detached unless the context fix has been disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Attached, or the fix is disabled: the wrapper is built on first use and the same instance is
    // returned from then on.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManagerInternal, so the first call here also creates the manager.
    return componentManagerInternal().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    // A subclass may override this to supply another manager. It is called at most once, while
    // holding componentManagerLock.
    return new FragmentComponentManager(this);
  }

  // Lazily creates the component manager with double-checked locking.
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

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    final ContextWrapper componentContext = this.componentContext;
    // The check applies only when a wrapper already exists from an earlier attach. That wrapper's
    // activity must be the one now attaching, or checkState throws IllegalStateException.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    // The wrapper is built before injection, and the injected flag keeps the Context overload from
    // injecting again.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed to Hilt as its delegate, so view models that Hilt does not
    // provide still come from that factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a failed injection is not retried on a later attach.
      injected = true;
      ((ComponentListDrawerBottomSheetComponent) generatedComponent()).injectComponentListDrawerBottomSheet((ComponentListDrawerBottomSheet) UnsafeCasts.unsafeCast(this)
          );
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context makes the sheet's inflated views see the
    // component's context rather than the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
