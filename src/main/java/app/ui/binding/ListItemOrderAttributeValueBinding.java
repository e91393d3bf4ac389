/*
 * Binds the list_item_order_attribute_value layout, a ConstraintLayout root, to an add or remove
 * icon, an AnimatedAssetView and a text view. inflate creates the tree and passes it to bind. bind
 * finds the three children by id and returns the binding, or throws on the first one absent.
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

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class ListItemOrderAttributeValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addRemoveIcon;

  @NonNull
  public final AnimatedAssetView lottieAnimationView;

  @NonNull
  public final TextView textView;

  private ListItemOrderAttributeValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addRemoveIcon, @NonNull AnimatedAssetView lottieAnimationView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.addRemoveIcon = addRemoveIcon;
    this.lottieAnimationView = lottieAnimationView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderAttributeValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderAttributeValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the item's own root for bind, with the parent only
    // supplying layout params.
    View root = inflater.inflate(R.layout.list_item_order_attribute_value, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderAttributeValueBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Checks run icon, animation, then text; if only textView is absent, id is R.id.textView when
    // the block exits, and that is the name reported.
    missingId: {
      id = R.id.addRemoveIcon;
      ImageView addRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveIcon == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ListItemOrderAttributeValueBinding((ConstraintLayout) rootView, addRemoveIcon,
          lottieAnimationView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
