/*
 * Binds a quantity control under a ConstraintLayout root: an add-to-cart button, increment and
 * decrement images, a divider, a count text, a progress wheel and their container. It inflates the
 * layout view_item_quantity_button, whose name differs from this class's name. Both inflate
 * overloads feed bind, which looks up all seven children and throws NullPointerException naming
 * the first missing one, so a returned binding holds every view. The fields are final and set only
 * through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class QuantityButtonBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id container_quantity, whose name does not match the field name.
   */
  @NonNull
  public final LinearLayout containerQuantity;

  @NonNull
  public final Button quantityViewAddToCart;

  @NonNull
  public final ImageView quantityViewDecrement;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View quantityViewDivider;

  @NonNull
  public final ImageView quantityViewIncrement;

  /**
   * ProgressWheel is from the com.pnikosis.materialishprogress library, so binding fails at class
   * loading if that library is absent.
   */
  @NonNull
  public final ProgressWheel quantityViewLoader;

  @NonNull
  public final TextView quantityViewText;

  /**
   * Receives the root and the seven children in the order bind resolves them; every one is
   * required.
   */
  private QuantityButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerQuantity, @NonNull Button quantityViewAddToCart,
      @NonNull ImageView quantityViewDecrement, @NonNull View quantityViewDivider,
      @NonNull ImageView quantityViewIncrement, @NonNull ProgressWheel quantityViewLoader,
      @NonNull TextView quantityViewText) {
    this.rootView = rootView;
    this.containerQuantity = containerQuantity;
    this.quantityViewAddToCart = quantityViewAddToCart;
    this.quantityViewDecrement = quantityViewDecrement;
    this.quantityViewDivider = quantityViewDivider;
    this.quantityViewIncrement = quantityViewIncrement;
    this.quantityViewLoader = quantityViewLoader;
    this.quantityViewText = quantityViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantityButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the quantity control's root is what comes back; the
    // parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.view_item_quantity_button, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantityButtonBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // Lookups go from container_quantity through quantityViewText, and a failure stops the search,
    // so later ids are not checked.
    missingId: {
      id = ViewIds.container_quantity;
      LinearLayout containerQuantity = ViewBindings.findChildViewById(rootView, id);
      if (containerQuantity == null) {
        break missingId;
      }

      id = ViewIds.quantityViewAddToCart;
      Button quantityViewAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (quantityViewAddToCart == null) {
        break missingId;
      }

      id = ViewIds.quantityViewDecrement;
      ImageView quantityViewDecrement = ViewBindings.findChildViewById(rootView, id);
      if (quantityViewDecrement == null) {
        break missingId;
      }

      id = ViewIds.quantityViewDivider;
      View quantityViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (quantityViewDivider == null) {
        break missingId;
      }

      id = ViewIds.quantityViewIncrement;
      ImageView quantityViewIncrement = ViewBindings.findChildViewById(rootView, id);
      if (quantityViewIncrement == null) {
        break missingId;
      }

      id = ViewIds.quantityViewLoader;
      ProgressWheel quantityViewLoader = ViewBindings.findChildViewById(rootView, id);
      if (quantityViewLoader == null) {
        break missingId;
      }

      id = ViewIds.quantityViewText;
      TextView quantityViewText = ViewBindings.findChildViewById(rootView, id);
      if (quantityViewText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new QuantityButtonBinding((ConstraintLayout) rootView, containerQuantity,
          quantityViewAddToCart, quantityViewDecrement, quantityViewDivider, quantityViewIncrement,
          quantityViewLoader, quantityViewText);
    }
    // Example: if quantityViewLoader is missing, id holds that id when the block is left,
    // quantityViewText is skipped, and the message names quantityViewLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
