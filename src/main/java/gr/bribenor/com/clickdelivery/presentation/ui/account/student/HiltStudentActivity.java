/*
 * Gives the student activity its Hilt activity component and injects it when its context becomes
 * available. The constructor registers a context listener that calls inject, which casts the
 * component from activityComponentManager to ApplicationComponent and passes it this activity; a
 * flag keeps that to one call. onCreate takes the SavedStateHandleHolder from the same manager
 * when the application holds a component, and onDestroy clears it. View models come from Hilt's
 * activity factory, with the base class factory as fallback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import gr.bribenor.com.clickdelivery.ApplicationComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for StudentActivity that sets up its activity-level component manager, so the Hilt fragments
 * it hosts find their component. The concrete subclass must be a StudentActivity, because inject()
 * casts this to it.
 */
public abstract class HiltStudentActivity extends BaseActivity implements GeneratedComponentManager {
	  /**
	   * volatile so a thread that skips the lock in activityComponentManager sees a fully built
	   * manager; it is written at most once, under componentManagerLock.
	   */
	  private volatile ActivityComponentManager componentManager;

	  private final Object componentManagerLock = new Object();

	  /**
	   * Set before the component's inject call, so a second context-available callback or a direct
	   * inject call does nothing.
	   */
	  private boolean injected = false;
	  private SavedStateHandleHolder savedStateHandleHolder;

	  /**
	   * Package-private, so the concrete subclass must sit in this package. Registering the
	   * listener here, before any lifecycle callback, means it is in place when the context first
	   * becomes available.
	   */
	  HiltStudentActivity() {
	    super();
	    _initHiltInternal();
	  }

	  private void _initHiltInternal() {
	    addOnContextAvailableListener(new OnContextAvailableListener() {
	          @Override
	          public void onContextAvailable(Context context) {
	            inject();
	          }
	        });
	  }

	  private void initSavedStateHandleHolder() {
	    // With no application component there is no holder: the field stays null and onDestroy
	    // skips clearing it.
	    if (getApplication() instanceof GeneratedComponentManager) {
	      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
	      // An invalid holder gets this activity's default view model creation extras. The call
	      // runs after super.onCreate.
	      if (savedStateHandleHolder.isInvalid()) {
	        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
	      }
	    }
	  }

	  public GeneratedComponentManager componentManager() {
	    return activityComponentManager();
	  }

	  /**
	   * Returns the {@link ActivityComponentManager}, creating it on first use.
	   */
	  public final ActivityComponentManager activityComponentManager() {
	    if (componentManager == null) {
	      synchronized (componentManagerLock) {
	        if (componentManager == null) {
	          componentManager = createComponentManager();
	        }
	      }
	    }
	    return componentManager;
	  }

	  /** Construct an {@link ActivityComponentManager}. */
	  protected ActivityComponentManager createComponentManager() {
	    return new ActivityComponentManager(this);
	  }

	  @Override
	  public final Object generatedComponent() {
	    return activityComponentManager().generatedComponent();
	  }

	  @Override
	  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    // Hilt's factory builds the view models it knows and passes others to the base class
	    // factory given here.
	    return DefaultViewModelFactories.getActivityFactory(
	        this, super.getDefaultViewModelProviderFactory());
	  }

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    initSavedStateHandleHolder();
	  }

	  @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    // Null when the application had no component, so the clear is skipped.
	    if (savedStateHandleHolder != null) {
	      savedStateHandleHolder.clear();
	    }
	  }

	  /**
	   * Injects this activity once, when its context becomes available.
	   */
	  protected void inject() {	
	    if (!injected) {
	      injected = true;
	      ((ApplicationComponent) generatedComponent())
	          .injectStudentActivity(UnsafeCasts.<StudentActivity>unsafeCast(this));
	    }
	  }
	}
