/*
 * Binds the description block of a product details screen, made up of a custom description view, a
 * title text and a divider under a LinearLayout root. Callers get a binding either from inflate,
 * which creates the layout and may attach it to a parent, or from bind on a view they already
 * hold. Both paths go through the same id checks, so every returned binding has all three views
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DescriptionView descriptionView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View viewDivider;

  private ProductDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull DescriptionView descriptionView, @NonNull TextView titleTextView,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.titleTextView = titleTextView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root is returned free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached so that addView below is the only attaching step.
    // attachToParent true with a null parent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_groceries_product_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it identifies the missing view for
      // the error message.
      id = ViewIds.description_view;
      DescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      // The divider is typed as a plain View, so any view carrying this id satisfies the check
      // regardless of its class.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Binding a view of another type throws
      // ClassCastException here.
      return new ProductDescriptionBinding((LinearLayout) rootView, descriptionView, titleTextView,
          viewDivider);
    }
    // For example, if descriptionView is found but titleTextView is not, id is
    // ViewIds.title_text_view and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
