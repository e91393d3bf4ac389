/*
 * Gives typed access to a layout rooted at a LinearLayout that holds a RecyclerView and a title
 * TextView. inflate builds the tree and delegates to bind. bind looks up the two children by id
 * and throws, naming the id, if either is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewProductCategoriesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound here; no adapter or layout manager is set.
   */
  @NonNull
  public final RecyclerView productCategoriesRecyclerView;

  @NonNull
  public final TextView productCategoriesTitle;

  private ViewProductCategoriesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productCategoriesRecyclerView,
      @NonNull TextView productCategoriesTitle) {
    this.rootView = rootView;
    this.productCategoriesRecyclerView = productCategoriesRecyclerView;
    this.productCategoriesTitle = productCategoriesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless inflation, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. A true attachToParent requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.view_product_categories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCategoriesListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Looked up first, so when both children are missing the error names the recycler view's id.
      id = ViewIds.productCategoriesRecyclerView;
      RecyclerView productCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.productCategoriesTitle;
      TextView productCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type
      // after both lookups succeed.
      return new ViewProductCategoriesListBinding((LinearLayout) rootView,
          productCategoriesRecyclerView, productCategoriesTitle);
    }
    // getResourceName turns the int id left by the failed lookup back into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
