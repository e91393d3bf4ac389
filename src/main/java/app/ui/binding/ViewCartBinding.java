/*
 * Binds the view_cart layout: a LinearLayout root with a cart title, a divider and two lists, one
 * for items and one for add-ons. inflate builds the tree and delegates to bind. bind checks the
 * four ids in a fixed order and creates the holder only after all succeed. Otherwise it throws,
 * naming the first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addonsRecyclerView;

  /**
   * divider is typed as plain View, so whatever widget carries this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView orderCartTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * addonsRecyclerView and recyclerView share a type. Swapping them in the call from bind would
   * compile but give each field the other list.
   */
  private ViewCartBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView addonsRecyclerView,
      @NonNull View divider, @NonNull TextView orderCartTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addonsRecyclerView = addonsRecyclerView;
    this.divider = divider;
    this.orderCartTitle = orderCartTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root stays detached unless the addView below
    // runs.
    View root = inflater.inflate(LayoutIds.view_cart, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view. If divider is absent, addonsRecyclerView is found,
    // the break leaves id as divider, and orderCartTitle and recyclerView are not checked.
    missingId: {
      id = ViewIds.addonsRecyclerView;
      RecyclerView addonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.orderCartTitle;
      TextView orderCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderCartTitle == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewCartBinding((LinearLayout) rootView, addonsRecyclerView, divider,
          orderCartTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
