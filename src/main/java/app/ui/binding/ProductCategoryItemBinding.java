/*
 * Binds a layout with a ConstraintLayout root to its divider, two image views and a name text.
 * inflate always routes through bind. bind resolves the four children by id in field order and
 * throws a NullPointerException naming the first one missing, so only a full set reaches the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class that carries this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView productCategoryIcon;

  @NonNull
  public final ImageView productCategoryItemIcon;

  @NonNull
  public final TextView productCategoryName;

  private ProductCategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView productCategoryIcon, @NonNull ImageView productCategoryItemIcon,
      @NonNull TextView productCategoryName) {
    this.rootView = rootView;
    this.divider = divider;
    this.productCategoryIcon = productCategoryIcon;
    this.productCategoryItemIcon = productCategoryItemIcon;
    this.productCategoryName = productCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; addView attaches it only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.list_item_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // id is set before each search, so a break leaves it on the missing view. For example, if the
    // divider and first icon exist but productCategoryItemIcon is absent, that id is reported and
    // productCategoryName is never looked up.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.productCategoryIcon;
      ImageView productCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryIcon == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.productCategoryItemIcon;
      ImageView productCategoryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemIcon == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.productCategoryName;
      TextView productCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryName == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-ConstraintLayout root throws ClassCastException
      // here.
      return new ProductCategoryItemBinding((ConstraintLayout) rootView, divider,
          productCategoryIcon, productCategoryItemIcon, productCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id set to the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
