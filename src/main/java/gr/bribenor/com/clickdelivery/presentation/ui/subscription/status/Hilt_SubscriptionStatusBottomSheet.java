/*
 * Connects a generic MVP bottom sheet to Hilt. On attach it wraps the host context in a component
 * context wrapper, then injects the fragment once through a lazily built FragmentComponentManager.
 * getContext() and onGetLayoutInflater() return contexts wrapped for this fragment, so lookups and
 * inflation through them see that wrapper. The default ViewModel factory is wrapped by Hilt's
 * fragment factory. The first attach fixes the wrapper, and the Activity overload of onAttach
 * rejects a later attach to a different activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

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
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNew;

public abstract class Hilt_SubscriptionStatusBottomSheet<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> implements GeneratedComponentManager {
	  /**
	   * Built once, on the first attach or non-null getContext() call, and reused for the life of
	   * this instance.
	   */
	  private ContextWrapper componentContext;

	  private volatile FragmentComponentManager componentManager;

	  private final Object componentManagerLock = new Object();

	  /**
	   * Stays false until the wrapper is built. While false, getContext() returns null whenever
	   * the inherited context is null.
	   */
	  private boolean disableGetContextFix;

	  private boolean injected = false;

	  private void initializeComponentContext() {
	    // Only the first call builds the wrapper and reads the flag; later calls keep both, even
	    // if the inherited context changes.
	    if (componentContext == null) {
	      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
	      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
	    }
	  }

	  public GeneratedComponentManager componentManager() {
	    return fragmentComponentManager();
	  }

	  /**
	   * Returns the {@link FragmentComponentManager}, creating it on first use.
	   */
	  public final FragmentComponentManager fragmentComponentManager() {
	    // The outer check skips the lock once the manager exists. The inner check prevents two
	    // threads that both saw null from building two managers.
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
	   * Creates the component manager.
	   */
	  protected FragmentComponentManager createComponentManager() {
	    // Overridable to supply another manager; it is called at most once per instance, under the
	    // lock.
	    return new FragmentComponentManager(this);
	  }

	  @Override
	  public final Object generatedComponent() {
	    return fragmentComponentManager().generatedComponent();
	  }

	  @Override
	  public Context getContext() {
	    // Example: before the first attach, the inherited context is null and the flag is still
	    // false, so null is returned. After attach, the wrapper is built if needed and returned
	    // instead of the raw context.
	    if (super.getContext() == null && !disableGetContextFix) {
	      return null;
	    }
	    initializeComponentContext();
	    return componentContext;
	  }

	  @Override
	  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    // Hands the inherited factory to Hilt as the delegate.
	    return DefaultViewModelFactories.getFragmentFactory(
	        this, super.getDefaultViewModelProviderFactory());
	  }

	  /**
	   * Injects this fragment once; later calls do nothing.
	   */
	  protected void inject() {	  
	    if (!injected) {
	      // The flag is set before injecting, so later attaches do nothing. The casts fail unless
	      // the component implements SubscriptionStatusBottomSheet_GeneratedInjector and this
	      // object is a SubscriptionStatusBottomSheet.
	      injected = true;
	      ((SubscriptionStatusBottomSheet_GeneratedInjector) generatedComponent())
	          .injectSubscriptionStatusBottomSheet(UnsafeCasts.unsafeCast(this));
	    }
	  }

	  @Override
	  public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    ContextWrapper wrappedContext = componentContext;
	    // Fails when an earlier attach built a wrapper for a different activity than the one now
	    // attaching, meaning the instance outlived its first host.
	    Preconditions.checkState(
	        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
	        "onAttach called multiple times with different Context! Hilt Fragments"
	            + " should not be retained.");
	    // The wrapper is set up before injection so both refer to the same attached context.
	    initializeComponentContext();
	    inject();
	  }

	  @Override
	  public void onAttach(Context context) {
	    super.onAttach(context);
	    // This overload does not compare activities; it builds the wrapper if absent and injects,
	    // which does nothing after the first time.
	    initializeComponentContext();
	    inject();
	  }

	  @Override
	  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
	    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
	    // The inflater is cloned around a context wrapper for this fragment, so views it inflates
	    // resolve through that wrapper rather than the plain inherited context.
	    return inflater.cloneInContext(
	        FragmentComponentManager.createContextWrapper(inflater, this));
	  }
	}
