/*
 * Gives typed access to the views of a user account list item: an icon, main and secondary text,
 * an arrow image and a notification badge. Both inflate overloads inflate the layout detached and
 * forward its root to bind, which is also usable on rows inflated elsewhere. bind checks five
 * children in a fixed order and throws a NullPointerException naming the first absent one.
 * Otherwise it returns a binding with every field non-null.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and only assigned by the private constructor, which bind calls after all
 * lookups succeed.
 */
public final class UserAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemArrowImage;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemMainText;

  @NonNull
  public final TextView itemSecondaryText;

  @NonNull
  public final NotificationBadgeView notificationsBadge;

  private UserAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemArrowImage, @NonNull ImageView itemIcon,
      @NonNull TextView itemMainText, @NonNull TextView itemSecondaryText,
      @NonNull NotificationBadgeView notificationsBadge) {
    this.rootView = rootView;
    this.itemArrowImage = itemArrowImage;
    this.itemIcon = itemIcon;
    this.itemMainText = itemMainText;
    this.itemSecondaryText = itemSecondaryText;
    this.notificationsBadge = notificationsBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters, while attachToRoot false keeps the
    // returned view as the row root.
    View root = inflater.inflate(LayoutIds.list_user_account_item, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.item_arrow_image;
      ImageView itemArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (itemArrowImage == null) {
        break missingId;
      }

      id = ViewIds.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = ViewIds.itemMainText;
      TextView itemMainText = ViewBindings.findChildViewById(rootView, id);
      if (itemMainText == null) {
        break missingId;
      }

      id = ViewIds.itemSecondaryText;
      TextView itemSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondaryText == null) {
        break missingId;
      }

      id = ViewIds.notifications_badge;
      NotificationBadgeView notificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBadge == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all five lookups; another root type
      // fails with ClassCastException.
      return new UserAccountItemBinding((ConstraintLayout) rootView, itemArrowImage, itemIcon,
          itemMainText, itemSecondaryText, notificationsBadge);
    }
    // For example, with both itemIcon and notifications_badge missing, the message names itemIcon,
    // since lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
