/*
 * Wraps the rating info box layout in typed references to its title, description and arrow image,
 * plus the root LinearLayout under a second name. inflate builds the layout and sends it to bind.
 * bind resolves the three children and calls the constructor, or throws with the resource name of
 * the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class RateInfoBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rateInfoBoxDArrow;

  @NonNull
  public final TextView rateInfoBoxDescription;

  /**
   * Holds the same object as rootView, cast from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout rateInfoBoxParentView;

  @NonNull
  public final TextView rateInfoBoxTitle;

  private RateInfoBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView rateInfoBoxDArrow,
      @NonNull TextView rateInfoBoxDescription, @NonNull LinearLayout rateInfoBoxParentView,
      @NonNull TextView rateInfoBoxTitle) {
    this.rootView = rootView;
    this.rateInfoBoxDArrow = rateInfoBoxDArrow;
    this.rateInfoBoxDescription = rateInfoBoxDescription;
    this.rateInfoBoxParentView = rateInfoBoxParentView;
    this.rateInfoBoxTitle = rateInfoBoxTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_rate_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateInfoBoxBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.rateInfoBoxDArrow;
      ImageView rateInfoBoxDArrow = ViewBindings.findChildViewById(rootView, id);
      if (rateInfoBoxDArrow == null) {
        break missingId;
      }

      id = ViewIds.rateInfoBoxDescription;
      TextView rateInfoBoxDescription = ViewBindings.findChildViewById(rootView, id);
      if (rateInfoBoxDescription == null) {
        break missingId;
      }

      // This cast sits between the lookups. An absent arrow or description is reported before the
      // cast. If both are present and the root is not a LinearLayout, it fails here with
      // ClassCastException before the title is checked.
      LinearLayout rateInfoBoxParentView = (LinearLayout) rootView;

      id = ViewIds.rateInfoBoxTitle;
      TextView rateInfoBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateInfoBoxTitle == null) {
        break missingId;
      }

      return new RateInfoBoxBinding((LinearLayout) rootView, rateInfoBoxDArrow,
          rateInfoBoxDescription, rateInfoBoxParentView, rateInfoBoxTitle);
    }
    // id holds the last lookup attempted, and that is the failing one, because every successful
    // lookup moves on to the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
