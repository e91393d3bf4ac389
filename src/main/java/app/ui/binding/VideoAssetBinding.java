/*
 * Binds a video layout whose root is a FrameLayout and exposes a placeholder image and a Media3
 * PlayerView. inflate builds the tree and passes the root to bind. bind finds the placeholder and
 * then the player. It returns the binding when both are present and otherwise throws an exception
 * naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class VideoAssetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final PlayerView playerView;

  private VideoAssetBinding(@NonNull FrameLayout rootView, @NonNull ImageView placeholder,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, and the root is added to it only when attachToParent is
    // true. In that case parent must not be null.
    View root = inflater.inflate(LayoutIds.view_video_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAssetBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The placeholder is checked first. If it is missing, the method breaks with id set to
      // placeholder, and playerView is never searched.
      id = ViewIds.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ViewIds.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root must be a FrameLayout, or the cast
      // throws a ClassCastException.
      return new VideoAssetBinding((FrameLayout) rootView, placeholder, playerView);
    }
    // This code runs only after a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
