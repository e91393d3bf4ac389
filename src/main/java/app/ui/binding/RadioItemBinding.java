/*
 * Binds the list_item_radio_default layout, a FrameLayout root holding a radio button, a linear
 * container and a text view. Callers get typed fields for these three children, while getRoot
 * returns the frame itself. inflate always ends in bind, which either returns all three children
 * found or throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Unlike most sibling bindings, the root has no public field of its own; getRoot is the only way
 * to reach the FrameLayout.
 */
public final class RadioItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RadioButton radioButtonView;

  public final LinearLayout radioContainerView;

  public final TextView radioTextView;

  private RadioItemBinding(FrameLayout rootView, RadioButton radioButtonView,
      LinearLayout radioContainerView, TextView radioTextView) {
    this.rootView = rootView;
    this.radioButtonView = radioButtonView;
    this.radioContainerView = radioContainerView;
    this.radioTextView = radioTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RadioItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadioItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this item's root; attaching happens only through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_radio_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioItemBinding bind(View rootView) {
    // A missing child view leaves the block so its resource name can be reported.
    int id;
    // The order radio button, container, text decides which name is reported: with the container
    // absent, the message names radioContainerView even if radioTextView is also missing.
    missingId: {
      id = R.id.radioButtonView;
      RadioButton radioButtonView = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonView == null) {
        break missingId;
      }

      id = R.id.radioContainerView;
      LinearLayout radioContainerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioContainerView == null) {
        break missingId;
      }

      id = R.id.radioTextView;
      TextView radioTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups pass, so a wrong root type surfaces as
      // a ClassCastException at this point.
      return new RadioItemBinding((FrameLayout) rootView, radioButtonView, radioContainerView,
          radioTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
