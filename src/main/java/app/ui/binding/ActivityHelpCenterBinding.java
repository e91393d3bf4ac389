/*
 * Wraps the help-center activity layout in typed view references. Both inflate methods end in
 * bind, and bind can also be called directly on a root that is already inflated. bind checks the
 * one required child and throws if it is absent, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ActivityHelpCenterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView contentFrame;

  /**
   * Not looked up: bind fills it with the root view itself, so it is the same object that getRoot
   * returns.
   */
  public final ConstraintLayout rootContainer;

  private ActivityHelpCenterBinding(ConstraintLayout rootView,
      FragmentContainerView contentFrame, ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.rootContainer = rootContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityHelpCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHelpCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches by
    // hand below. parent must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(LayoutIds.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHelpCenterBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.content_frame;
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new ActivityHelpCenterBinding((ConstraintLayout) rootView, contentFrame,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
