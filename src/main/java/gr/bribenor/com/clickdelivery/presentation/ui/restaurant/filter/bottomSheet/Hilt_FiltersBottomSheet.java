/*
 * Wires Hilt injection into the filters bottom sheet above the MVP bottom-sheet base. When the
 * sheet attaches, a component-aware ContextWrapper is made from the host context, and the fragment
 * component, cast to FiltersBottomSheetInjector, injects the sheet at most once. That wrapper is
 * what getContext returns and what the cloned layout inflater uses. A single lazily created
 * component manager backs generatedComponent and componentManager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet;

import androidx.viewbinding.ViewBinding;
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

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew;

public abstract class Hilt_FiltersBottomSheet<
        VB extends ViewBinding,
        V extends BaseView,
        I extends Detachable,
        T extends BasePresenter> extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T>
        implements GeneratedComponentManager {
  /**
   * Created on first need and kept for the fragment's life here; onAttach(Activity) compares its
   * activity with the new one.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until the wrapper is first built, so a null base context before attach yields a
   * null getContext.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile is what makes the unlocked first null check in getComponentManager see a fully built
   * object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set ahead of the injector call so repeated attach callbacks skip injection.
   */
  private boolean injected = false;

  
  private void initializeComponentContext() {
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
    // inject casts this component to FiltersBottomSheetInjector before injecting.
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a base context there is nothing to wrap, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the base view-model factory to Hilt's fragment factory so view models requested by the
    // sheet can use the component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FiltersBottomSheetInjector) generatedComponent()).injectFiltersBottomSheet(
          (FiltersBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Must follow super.onAttach, which supplies the base context, and precede inject so the
    // wrapper is ready for later context lookups.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the cloned inflater see the component-aware wrapper rather than the bare
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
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
    // A null wrapper means first attach and passes; a non-null one must have been built for the
    // same activity, or checkState fails with the message below.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }
}
