/*
 * Binds the compact quick-add controls: an actions container, decrease and increase image views,
 * and a quantity text. Unlike the other bindings here, its only inflate variant requires a parent,
 * inflates the layout straight into it and binds the parent itself. getRoot therefore returns the
 * caller's container rather than a view made by this class. bind then resolves the four ids under
 * that container and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewCompactQuickAddBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ImageView decreaseQuantityView;

  @NonNull
  public final ImageView increaseQuantityView;

  @NonNull
  public final TextView quantityTextView;

  private ViewCompactQuickAddBinding(@NonNull View rootView, @NonNull LinearLayout actionsContainer,
      @NonNull ImageView decreaseQuantityView, @NonNull ImageView increaseQuantityView,
      @NonNull TextView quantityTextView) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.decreaseQuantityView = decreaseQuantityView;
    this.increaseQuantityView = increaseQuantityView;
    this.quantityTextView = quantityTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompactQuickAddBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time: a null parent fails here with the message
    // parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so parent is the tree they
    // end up in.
    inflater.inflate(LayoutIds.view_compact_quick_add, parent);
    // Binding the parent keeps the lookups on the container whose children now include the
    // inflated views.
    return bind(parent);
  }

  @NonNull
  public static ViewCompactQuickAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = ViewIds.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = ViewIds.decreaseQuantityView;
      ImageView decreaseQuantityView = ViewBindings.findChildViewById(rootView, id);
      if (decreaseQuantityView == null) {
        break missingId;
      }

      id = ViewIds.increaseQuantityView;
      ImageView increaseQuantityView = ViewBindings.findChildViewById(rootView, id);
      if (increaseQuantityView == null) {
        break missingId;
      }

      id = ViewIds.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, unlike the ConstraintLayout-rooted bindings.
      return new ViewCompactQuickAddBinding(rootView, actionsContainer, decreaseQuantityView,
          increaseQuantityView, quantityTextView);
    }
    // Example: if increaseQuantityView is missing, actionsContainer and decreaseQuantityView were
    // found first, so increaseQuantityView is reported and quantityTextView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
