/*
 * Binds the view_status_pill layout, a ConstraintLayout holding a status view and a title text.
 * Both inflate paths end in bind, which requires each of the two children and throws with the
 * missing child's resource name otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusPillBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind accepts any view class with the status_view id without a cast.
   */
  public final View statusView;

  public final TextView titleTextView;

  private StatusPillBinding(ConstraintLayout rootView, View statusView,
      TextView titleTextView) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StatusPillBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StatusPillBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_status_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run status view then title. If both are missing, the status_view name is reported,
   * because the first failed check breaks out at once.
   */
  public static StatusPillBinding bind(View rootView) {
    // A missing child view leaves the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast here and has no public field of its own; getRoot is the only way to reach
      // it.
      return new StatusPillBinding((ConstraintLayout) rootView, statusView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
