/*
 * Binds a bottom sheet whose ConstraintLayout root holds a title TextView, a RecyclerView of
 * items, a divider View and a MainButtonView. inflate creates the tree and hands it to bind. bind
 * finds the four views in order and builds the holder, or throws a NullPointerException naming the
 * first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
* A view binding class for the layout:
* <ul>
*   <li>{@code res/layout/bottom_sheet_unavailable_items.xml}
* </ul>
*/
public final class UnavailableItemsBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MainButtonView buttonOk;

  /**
   * Declared as plain View, so any widget type carrying the divider id satisfies the lookup.
   */
  public final View divider;

  public final RecyclerView recyclerViewItems;

  public final TextView textViewTitle;

  private UnavailableItemsBottomSheetBinding(ConstraintLayout rootView,
      MainButtonView buttonOk, View divider,
      RecyclerView recyclerViewItems, TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.divider = divider;
    this.recyclerViewItems = recyclerViewItems;
    this.textViewTitle = textViewTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UnavailableItemsBottomSheetBinding inflate(LayoutInflater inflater) {
    // Builds a detached sheet: there is no parent for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static UnavailableItemsBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching happens by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_unavailable_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnavailableItemsBottomSheetBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // button_ok is checked first; if it is missing, the later views are never looked up and the
    // message names button_ok.
    missingId: {
      id = ViewIds.button_ok;
      MainButtonView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_items;
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Only now is the root cast to ConstraintLayout, after all four views have been found.
      return new UnavailableItemsBottomSheetBinding((ConstraintLayout) rootView, buttonOk, divider,
          recyclerViewItems, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
