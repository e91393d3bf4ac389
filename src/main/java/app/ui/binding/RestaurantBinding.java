/*
 * Binds the restaurant activity layout, whose ConstraintLayout root holds one required
 * FragmentContainerView for hosting fragments. Inflation passes the root to bind, which looks up
 * that container and throws a NullPointerException naming its id if it is absent.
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

public final class RestaurantBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView contentFrame;

  /**
   * Same object as rootView, cast again and exposed under a second public name.
   */
  public final ConstraintLayout rootContainer;

  private RestaurantBinding(ConstraintLayout rootView, FragmentContainerView contentFrame,
      ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.rootContainer = rootContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RestaurantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RestaurantBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RestaurantBinding bind(View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failed bind always reports content_frame.
      id = ViewIds.content_frame;
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // If the root is not a ConstraintLayout, the cast throws ClassCastException before the
      // binding is built.
      return new RestaurantBinding((ConstraintLayout) rootView, contentFrame, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
