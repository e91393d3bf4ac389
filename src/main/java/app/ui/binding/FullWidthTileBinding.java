/*
 * Inflates a full-width tile layout whose root is a CardView and gathers its cover image, circular
 * logo, title and subtitle into one holder. The inflate overloads create the root and optionally
 * attach it, then hand it to bind. bind resolves the four children in a fixed order and throws on
 * the first one missing. The resulting public final fields are the only way callers reach these
 * views; the binding keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

public final class FullWidthTileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView tileFullWidthImageViewCover;

  @NonNull
  public final CircleImageView tileFullWidthImageViewLogo;

  @NonNull
  public final TextView tileFullWidthTextViewSubtitle;

  @NonNull
  public final TextView tileFullWidthTextViewTitle;

  private FullWidthTileBinding(@NonNull CardView rootView,
      @NonNull ImageView tileFullWidthImageViewCover,
      @NonNull CircleImageView tileFullWidthImageViewLogo,
      @NonNull TextView tileFullWidthTextViewSubtitle,
      @NonNull TextView tileFullWidthTextViewTitle) {
    this.rootView = rootView;
    this.tileFullWidthImageViewCover = tileFullWidthImageViewCover;
    this.tileFullWidthImageViewLogo = tileFullWidthImageViewLogo;
    this.tileFullWidthTextViewSubtitle = tileFullWidthTextViewSubtitle;
    this.tileFullWidthTextViewTitle = tileFullWidthTextViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FullWidthTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullWidthTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested. parent only shapes the layout
    // params, and the explicit addView below does the attaching, so bind gets the tile root
    // itself.
    View root = inflater.inflate(LayoutIds.view_tile_full_width, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullWidthTileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set.
    // If both the logo and the title are missing, only the logo is reported, because it is checked
    // first.
    missingId: {
      id = ViewIds.tile_full_width_image_view_cover;
      ImageView tileFullWidthImageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (tileFullWidthImageViewCover == null) {
        break missingId;
      }

      id = ViewIds.tile_full_width_image_view_logo;
      CircleImageView tileFullWidthImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (tileFullWidthImageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.tile_full_width_text_view_subtitle;
      TextView tileFullWidthTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tileFullWidthTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tile_full_width_text_view_title;
      TextView tileFullWidthTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileFullWidthTextViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a CardView
      // then fails with ClassCastException rather than the missing-view error.
      return new FullWidthTileBinding((CardView) rootView, tileFullWidthImageViewCover,
          tileFullWidthImageViewLogo, tileFullWidthTextViewSubtitle, tileFullWidthTextViewTitle);
    }
    // Builds the message from the resource name of the id that failed, e.g.
    // ViewIds.tile_full_width_text_view_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
