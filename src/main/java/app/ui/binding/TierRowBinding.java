/*
 * Holds one tier row: a LinearLayout root with two required TextViews, one for an amount and one
 * for a range. inflate builds the row and defers to bind, which looks both up and returns the
 * holder, or throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
* A view binding class for the layout:
* <ul>
*   <li>{@code res/layout/view_tier_row.xml}
* </ul>
*/
public final class TierRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView amountTextView;

  public final TextView rangeTextView;

  private TierRowBinding(LinearLayout rootView, TextView amountTextView,
      TextView rangeTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.rangeTextView = rangeTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TierRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TierRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated without attaching and added to parent afterwards only if asked, so bind
    // always sees the row's own root.
    View root = inflater.inflate(LayoutIds.view_tier_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TierRowBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // amountTextView is sought first, so if both views are absent the message names
      // amountTextView only.
      id = ViewIds.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = ViewIds.rangeTextView;
      TextView rangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rangeTextView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after both lookups succeed; another root type throws
      // ClassCastException.
      return new TierRowBinding((LinearLayout) rootView, amountTextView, rangeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
