/*
 * Binds a banner layout with a cover image, a title and a points text under a ConstraintLayout
 * root. inflate produces or attaches the root and hands it to bind. bind finds the three child
 * views by id and exposes the root twice, as rootView and as rootContainer. A missing child stops
 * bind with an exception naming that view's resource.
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

public final class GamificationBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView pointsTextView;

  /**
   * Holds the same ConstraintLayout as rootView and getRoot(); it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView titleTextView;

  private GamificationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImageView, @NonNull TextView pointsTextView,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.pointsTextView = pointsTextView;
    this.rootContainer = rootContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_gamification_banner, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamificationBannerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    missingId: {
      id = ViewIds.coverImageView;
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = ViewIds.pointsTextView;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, and placed between the second and third
      // lookups, so a root of the wrong type throws ClassCastException before titleTextView is
      // checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the one for rootContainer has passed.
      return new GamificationBannerBinding((ConstraintLayout) rootView, coverImageView,
          pointsTextView, rootContainer, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
