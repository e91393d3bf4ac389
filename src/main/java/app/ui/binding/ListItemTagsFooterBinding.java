/*
 * Binds the list-item footer layout, which holds a tags RecyclerView and a VAT-included text view.
 * Both inflate overloads delegate to bind. bind requires the two children, checked in that order,
 * and a ConstraintLayout root before it builds the binding.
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

public final class ListItemTagsFooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView tagsRecyclerView;

  public final TextView vatIncludedTextView;

  private ListItemTagsFooterBinding(ConstraintLayout rootView, RecyclerView tagsRecyclerView,
      TextView vatIncludedTextView) {
    this.rootView = rootView;
    this.tagsRecyclerView = tagsRecyclerView;
    this.vatIncludedTextView = vatIncludedTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemTagsFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemTagsFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent still lets its layout params apply, while attaching is left to
    // attachToParent. attachToParent must be false when parent is null.
    View root = inflater.inflate(LayoutIds.list_item_tags_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemTagsFooterBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // If both children are missing, the message names tagsRecyclerView, since it is checked
      // first.
      id = ViewIds.tagsRecyclerView;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.vatIncludedTextView;
      TextView vatIncludedTextView = ViewBindings.findChildViewById(rootView, id);
      if (vatIncludedTextView == null) {
        break missingId;
      }

      return new ListItemTagsFooterBinding((ConstraintLayout) rootView, tagsRecyclerView, vatIncludedTextView);
    }
    // Only the break paths reach this point, so id always holds the id of the view that was not
    // found, not an earlier one that succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
