/*
 * Binds a badge layout to its icon, its text and its root container, with the root doubling as
 * badgeParent. The inflate overloads inflate it detached, optionally add it to a parent, and call
 * bind. bind looks up the two children by id and throws a NullPointerException naming the first
 * one missing.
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

public final class TextBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  /**
   * Same object as the root returned by getRoot(), exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout badgeParent;

  @NonNull
  public final TextView badgeText;

  private TextBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeIcon,
      @NonNull ConstraintLayout badgeParent, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.badgeParent = badgeParent;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; addView runs when attachToParent is true and then needs
    // parent to be non-null.
    View root = inflater.inflate(LayoutIds.view_text_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBadgeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which searches only below it, so it is
      // cast directly and needs no missing-id check.
      ConstraintLayout badgeParent = (ConstraintLayout) rootView;

      id = ViewIds.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      return new TextBadgeBinding((ConstraintLayout) rootView, badgeIcon, badgeParent, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
