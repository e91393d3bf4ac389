/*
 * Inflates or wraps the layout for a single replaced item row, with a TextBadgeView, an ImageView
 * and a TextView under a ConstraintLayout root. The inflate overloads delegate to bind, which
 * resolves the three children by id and builds the binding only when every one is present. If one
 * is absent, bind throws a NullPointerException naming the first missing id.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ReplacedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextBadgeView replacedItemBadgeView;

  @NonNull
  public final ImageView replacedItemImageView;

  @NonNull
  public final TextView replacedItemTextView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ReplacedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextBadgeView replacedItemBadgeView, @NonNull ImageView replacedItemImageView,
      @NonNull TextView replacedItemTextView) {
    this.rootView = rootView;
    this.replacedItemBadgeView = replacedItemBadgeView;
    this.replacedItemImageView = replacedItemImageView;
    this.replacedItemTextView = replacedItemTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout that was cast in bind; this is the view to add to a list
    // or container.
    return rootView;
  }

  @NonNull
  public static ReplacedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplacedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as this layout's own root.
    // The later addView runs only for a true flag, and needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.layout_replaced_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplacedItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block's single exit point holds the last id assigned. For example, a missing
    // replaced_item_text_view leaves id at that value after the first two lookups succeed, and the
    // message below names it.
    missingId: {
      id = ViewIds.replaced_item_badge_view;
      TextBadgeView replacedItemBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (replacedItemBadgeView == null) {
        break missingId;
      }

      id = ViewIds.replaced_item_image_view;
      ImageView replacedItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (replacedItemImageView == null) {
        break missingId;
      }

      id = ViewIds.replaced_item_text_view;
      TextView replacedItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (replacedItemTextView == null) {
        break missingId;
      }

      return new ReplacedItemBinding((ConstraintLayout) rootView, replacedItemBadgeView,
          replacedItemImageView, replacedItemTextView);
    }
    // getResourceName gives the full package, type and entry name, which makes the missing view
    // easier to find than a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
