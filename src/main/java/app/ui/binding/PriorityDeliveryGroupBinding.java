/*
 * Inflates or wraps a layout for a priority delivery option group and exposes its root
 * ConstraintLayout, a FrameLayout that holds the choice content, an info ImageView and a title
 * TextView. The inflate overloads end in bind, which looks up the three children in a fixed order.
 * It returns a binding only when all of them exist, and otherwise throws with the first missing
 * id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class PriorityDeliveryGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout choiceContainer;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding only exists after bind has found all three children.
   */
  private PriorityDeliveryGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout choiceContainer, @NonNull ImageView infoButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.choiceContainer = choiceContainer;
    this.infoButton = infoButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriorityDeliveryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriorityDeliveryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. Attaching is then done by
    // hand when requested, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_priority_delivery_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriorityDeliveryGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order choiceContainer, infoButton, title, and id is updated before each.
    // A break therefore reports exactly the view that was absent, for example title if only it is
    // missing.
    missingId: {
      id = ViewIds.choiceContainer;
      FrameLayout choiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (choiceContainer == null) {
        break missingId;
      }

      id = ViewIds.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown after all lookups pass.
      return new PriorityDeliveryGroupBinding((ConstraintLayout) rootView, choiceContainer,
          infoButton, title);
    }
    // Converts the failing id to its full resource name so the message points to the view missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
