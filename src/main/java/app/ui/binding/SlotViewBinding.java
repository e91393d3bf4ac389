/*
 * Binds the slot layout, whose ConstraintLayout root carries a title and a body TextView. inflate
 * creates the view tree and calls bind. bind looks up the body and then the title by id, and
 * exposes the root itself a second time as slotParentView. A missing child makes bind throw
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SlotViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slotBodyTextView;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout slotParentView;

  @NonNull
  public final TextView slotTitleTextView;

  private SlotViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slotBodyTextView, @NonNull ConstraintLayout slotParentView,
      @NonNull TextView slotTitleTextView) {
    this.rootView = rootView;
    this.slotBodyTextView = slotBodyTextView;
    this.slotParentView = slotParentView;
    this.slotTitleTextView = slotTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so that bind receives the slot's root
    // rather than parent.
    View root = inflater.inflate(LayoutIds.slot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.slotBodyTextView;
      TextView slotBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (slotBodyTextView == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up by id. id is left unchanged here, so a
      // root of another type fails with ClassCastException instead of the missing-id exception.
      ConstraintLayout slotParentView = (ConstraintLayout) rootView;

      id = ViewIds.slotTitleTextView;
      TextView slotTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (slotTitleTextView == null) {
        break missingId;
      }

      // rootView and slotParentView are passed as the same ConstraintLayout.
      return new SlotViewBinding((ConstraintLayout) rootView, slotBodyTextView, slotParentView,
          slotTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
