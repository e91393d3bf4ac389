/*
 * Gives typed access to the cover image, circular logo, subtitle and title of a small tile with a
 * CardView root. The inflate overloads create the layout without attaching it, add it to a parent
 * only when asked, and pass the root to bind. bind finds each child by id in a set order and
 * throws with the name of the first id it cannot find. The four child references and the root are
 * fixed once the private constructor runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TileSmallBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView tileSmallImageViewCover;

  /**
   * Must really be a CircleImageView; a different class under this id fails the implicit cast on
   * assignment in bind.
   */
  public final CircleImageView tileSmallImageViewLogo;

  public final TextView tileSmallTextViewSubtitle;

  public final TextView tileSmallTextViewTitle;

  private TileSmallBinding(CardView rootView,
      ImageView tileSmallImageViewCover,
      CircleImageView tileSmallImageViewLogo,
      TextView tileSmallTextViewSubtitle,
      TextView tileSmallTextViewTitle) {
    this.rootView = rootView;
    this.tileSmallImageViewCover = tileSmallImageViewCover;
    this.tileSmallImageViewLogo = tileSmallImageViewLogo;
    this.tileSmallTextViewSubtitle = tileSmallTextViewSubtitle;
    this.tileSmallTextViewTitle = tileSmallTextViewTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is created standalone, without parent layout params or attachment.
   */
  public static TileSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TileSmallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The addView call below is the single place the root
    // joins parent, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_tile_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TileSmallBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // The lookup order is cover, logo, subtitle, title. Any null breaks out at once, so with logo
    // and title both missing, only the logo's id appears in the message.
    missingId: {
      id = ViewIds.tile_small_image_view_cover;
      ImageView tileSmallImageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (tileSmallImageViewCover == null) {
        break missingId;
      }

      id = ViewIds.tile_small_image_view_logo;
      CircleImageView tileSmallImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (tileSmallImageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.tile_small_text_view_subtitle;
      TextView tileSmallTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tileSmallTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tile_small_text_view_title;
      TextView tileSmallTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileSmallTextViewTitle == null) {
        break missingId;
      }

      // Casting the root comes last; a root that is not a CardView throws ClassCastException even
      // though every child was found.
      return new TileSmallBinding((CardView) rootView, tileSmallImageViewCover,
          tileSmallImageViewLogo, tileSmallTextViewSubtitle, tileSmallTextViewTitle);
    }
    // getResourceName gives the readable resource name of the id that failed, used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
