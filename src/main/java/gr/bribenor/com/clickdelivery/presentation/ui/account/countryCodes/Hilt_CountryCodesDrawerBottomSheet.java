/*
 * Adds Hilt member injection to a bottom sheet dialog fragment base whose view binding, view,
 * interactor and presenter types stay generic. On attach it wraps the host context, lazily builds
 * a FragmentComponentManager, and casts that manager's component to
 * CountryCodesDrawerBottomSheetComponent to inject the concrete CountryCodesDrawerBottomSheet.
 * getContext() and the layout inflater hand out the same kind of wrapper, so later lookups and
 * inflated views reach the fragment's component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.Detachable;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_CountryCodesDrawerBottomSheet<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> implements GeneratedComponentManager {
  /**
   * Set before the injection call, so when both onAttach overloads run, or the sheet attaches
   * again, members are injected only once per instance.
   */
  private boolean injected = false;

  /**
   * Volatile so the unlocked null check in fragmentComponentManager() sees a fully built manager
   * created on another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Null until the first attach; initializeComponentContext() never replaces it afterwards, even
   * if the host context changes.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until initializeComponentContext() runs, so getContext() returns null before the
   * first attach.
   */
  private boolean disableGetContextFix;

  /**
   * Wraps the host context once and records whether the getContext() fix is disabled.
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
    // Without a host context and with the fix on, null is returned as a plain fragment would; with
    // the fix disabled, the wrapper cached by an earlier attach is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models requested through this sheet can be built from Hilt
    // bindings.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The component must implement CountryCodesDrawerBottomSheetComponent, otherwise the cast
    // throws ClassCastException.
    if (!injected) {
      injected = true;
      ((CountryCodesDrawerBottomSheetComponent) generatedComponent()).injectCountryCodesDrawerBottomSheet(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper so views inflated by this sheet reach its component
    // through their context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public final FragmentComponentManager fragmentComponentManager(){
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check stops two threads from each creating one.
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
    // Throws IllegalStateException when an earlier attach already wrapped a different activity,
    // for example a retained instance attached to a new activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
