/*
 * Gives typed access to the quantity display views, whose root is a FrameLayout rather than a
 * ConstraintLayout. The inflate overloads inflate the layout detached and forward its root to
 * bind. bind resolves the container, image and text children in that order and throws a
 * NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductQuantityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child container located by id; unlike the root, it is typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout quantityContainer;

  @NonNull
  public final ImageView quantityImageView;

  @NonNull
  public final AutoResizeTextView quantityTextView;

  private ProductQuantityBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout quantityContainer, @NonNull ImageView quantityImageView,
      @NonNull AutoResizeTextView quantityTextView) {
    this.rootView = rootView;
    this.quantityContainer = quantityContainer;
    this.quantityImageView = quantityImageView;
    this.quantityTextView = quantityTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when the
    // caller asks to attach.
    View root = inflater.inflate(LayoutIds.view_product_quantity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductQuantityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.quantity_container;
      ConstraintLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = ViewIds.quantityImageView;
      ImageView quantityImageView = ViewBindings.findChildViewById(rootView, id);
      if (quantityImageView == null) {
        break missingId;
      }

      id = ViewIds.quantityTextView;
      AutoResizeTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are found; another root type
      // fails with ClassCastException.
      return new ProductQuantityBinding((FrameLayout) rootView, quantityContainer,
          quantityImageView, quantityTextView);
    }
    // With quantity_container missing, the later two lookups never run and the message names
    // quantity_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
