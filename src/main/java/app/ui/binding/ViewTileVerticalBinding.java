/*
 * Binds the view_tile_vertical layout: a CardView root with a cover image, a circular logo, a
 * title and a subtitle. inflate builds the tree and hands it to bind. bind checks the four ids in
 * a fixed order and returns the holder only when all are found. A missing view is reported by the
 * resource name of its id in a NullPointerException.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTileVerticalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView tileVerticalImageViewCover;

  /**
   * Typed as CircleImageView, so the view with this id must be that class or a subclass of it.
   */
  @NonNull
  public final CircleImageView tileVerticalImageViewLogo;

  @NonNull
  public final TextView tileVerticalTextViewSubtitle;

  @NonNull
  public final TextView tileVerticalTextViewTitle;

  /**
   * Title and subtitle are both TextView. Their argument order in bind must match this parameter
   * order, since a swap would compile and bind each text to the other field.
   */
  private ViewTileVerticalBinding(@NonNull CardView rootView,
      @NonNull ImageView tileVerticalImageViewCover,
      @NonNull CircleImageView tileVerticalImageViewLogo,
      @NonNull TextView tileVerticalTextViewSubtitle,
      @NonNull TextView tileVerticalTextViewTitle) {
    this.rootView = rootView;
    this.tileVerticalImageViewCover = tileVerticalImageViewCover;
    this.tileVerticalImageViewLogo = tileVerticalImageViewLogo;
    this.tileVerticalTextViewSubtitle = tileVerticalTextViewSubtitle;
    this.tileVerticalTextViewTitle = tileVerticalTextViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTileVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTileVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while inflating; attachment happens below if
    // requested.
    View root = inflater.inflate(LayoutIds.view_tile_vertical, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTileVerticalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The cover is checked first and the title last. With both missing, only
    // tile_vertical_image_view_cover is reported, because the first break ends the search and
    // leaves id at that value.
    missingId: {
      id = ViewIds.tile_vertical_image_view_cover;
      ImageView tileVerticalImageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (tileVerticalImageViewCover == null) {
        break missingId;
      }

      id = ViewIds.tile_vertical_image_view_logo;
      CircleImageView tileVerticalImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (tileVerticalImageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.tile_vertical_text_view_subtitle;
      TextView tileVerticalTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tileVerticalTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tile_vertical_text_view_title;
      TextView tileVerticalTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileVerticalTextViewTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after all four
      // children were found.
      return new ViewTileVerticalBinding((CardView) rootView, tileVerticalImageViewCover,
          tileVerticalImageViewLogo, tileVerticalTextViewSubtitle, tileVerticalTextViewTitle);
    }
    // getResourceName supplies the "package:type/entry" form of id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
