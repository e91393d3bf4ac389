/*
 * Binds a time slot list layout with a ConstraintLayout root, a RecyclerView and a
 * CustomSimpleToolbar. inflate builds the tree and hands it to bind, which looks up the list first
 * and the toolbar second. bind then builds the binding or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeSlotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView timeSlotRecyclerView;

  @NonNull
  public final CustomSimpleToolbar timeSlotToolbarView;

  private TimeSlotListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView timeSlotRecyclerView,
      @NonNull CustomSimpleToolbar timeSlotToolbarView) {
    this.rootView = rootView;
    this.timeSlotRecyclerView = timeSlotRecyclerView;
    this.timeSlotToolbarView = timeSlotToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSlotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSlotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_time_slot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSlotListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The list is checked before the toolbar, so when both are missing the error names
      // timeSlotRecyclerView.
      id = ViewIds.timeSlotRecyclerView;
      RecyclerView timeSlotRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.timeSlotToolbarView;
      CustomSimpleToolbar timeSlotToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotToolbarView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new TimeSlotListBinding((ConstraintLayout) rootView, timeSlotRecyclerView,
          timeSlotToolbarView);
    }
    // Example: if the list is found but the toolbar is absent, id still holds
    // ViewIds.timeSlotToolbarView and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
