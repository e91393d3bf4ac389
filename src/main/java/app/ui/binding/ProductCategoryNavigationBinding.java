/*
 * Binds a bottom sheet layout whose LinearLayout root holds one ProductCategoriesView. inflate
 * creates the views and passes the root to bind. bind fetches the categories view by id and
 * returns the holder, or throws naming the id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.categories.ProductCategoriesView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductCategoryNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child field, and it is set whenever a holder exists.
   */
  @NonNull
  public final ProductCategoriesView productCategoriesView;

  private ProductCategoryNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ProductCategoriesView productCategoriesView) {
    this.rootView = rootView;
    this.productCategoriesView = productCategoriesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only sizes the root here. The root is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_product_category_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryNavigationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a break reports the missing view.
    int id;
    missingId: {
      id = ViewIds.productCategoriesView;
      // The cast throws ClassCastException if a view of another type carries this id.
      ProductCategoriesView productCategoriesView = (ProductCategoriesView) ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesView == null) {
        break missingId;
      }

      // Also throws ClassCastException if the sheet's top element is not a LinearLayout.
      return new ProductCategoryNavigationBinding((LinearLayout) rootView, productCategoriesView);
    }
    // getResourceName converts the numeric id into readable text for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
