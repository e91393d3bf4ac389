/*
 * Binds the notification center header layout, a ConstraintLayout root holding a title and a badge
 * view. inflate builds layout_notification_center_header_new and passes its root to bind, which
 * requires both children and reports the first missing one by resource name. The object holds only
 * these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView;

public final class NotificationCenterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final NotificationBadgeView notificationsBadge;

  private NotificationCenterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTitle, @NonNull NotificationBadgeView notificationsBadge) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.notificationsBadge = notificationsBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below rather than by the inflater, and only when
    // attachToParent is true; a null parent then throws.
    View root = inflater.inflate(R.layout.layout_notification_center_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Reached only after header_title is found, so a layout missing both views reports
      // header_title.
      id = R.id.notifications_badge;
      NotificationBadgeView notificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBadge == null) {
        break missingId;
      }

      // The cast of the root comes last, so a wrong root type is reported only when both children
      // are present.
      return new NotificationCenterHeaderBinding((ConstraintLayout) rootView, headerTitle,
          notificationsBadge);
    }
    // id still holds the ID whose lookup returned null, because each step sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
