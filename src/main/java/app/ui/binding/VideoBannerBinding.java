/*
 * Binds a banner layout that holds both a still image and a media player view inside a card, under
 * a ConstraintLayout root. inflate builds the banner layout and hands its root to bind. bind
 * resolves the card, the image and the player by ID and throws, naming the ID, if one is absent.
 * parentContainer and the root are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class VideoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final ConstraintLayout parentContainer;

  /**
   * A Media3 PlayerView, so the view with this ID in the layout must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final PlayerView playerView;

  private VideoBannerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView container,
      @NonNull ImageView imageViewBanner, @NonNull ConstraintLayout parentContainer,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewBanner = imageViewBanner;
    this.parentContainer = parentContainer;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the banner detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_banner_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break here skips the return and goes to the throw, with id still set to the view that was
    // not found.
    missingId: {
      id = ViewIds.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.image_view_banner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      // Taken by casting the root instead of a lookup, so parentContainer is the same object that
      // getRoot() returns.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = ViewIds.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new VideoBannerBinding((ConstraintLayout) rootView, container, imageViewBanner,
          parentContainer, playerView);
    }
    // Reached only after a failed lookup. If container and image_view_banner resolve but
    // playerView does not, playerView's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
