/*
 * Gives typed access to the cover image, circular logo, subtitle and title of a mid-size tile
 * whose root is a CardView. Inflation builds the layout detached, attaches it when requested, and
 * binds it. bind resolves the four children by id in order and throws an exception naming the
 * first one absent. Every field is final, so the references never change after construction.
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

public final class TileMidBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView tileMidImageViewCover;

  /**
   * Typed as CircleImageView, so a view of another class under this id fails the cast when the
   * lookup result is assigned.
   */
  public final CircleImageView tileMidImageViewLogo;

  public final TextView tileMidTextViewSubtitle;

  public final TextView tileMidTextViewTitle;

  private TileMidBinding(CardView rootView, ImageView tileMidImageViewCover,
      CircleImageView tileMidImageViewLogo, TextView tileMidTextViewSubtitle,
      TextView tileMidTextViewTitle) {
    this.rootView = rootView;
    this.tileMidImageViewCover = tileMidImageViewCover;
    this.tileMidImageViewLogo = tileMidImageViewLogo;
    this.tileMidTextViewSubtitle = tileMidTextViewSubtitle;
    this.tileMidTextViewTitle = tileMidTextViewTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root is left unattached and has no parent layout params.
   */
  public static TileMidBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TileMidBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here so parent only supplies layout params. The addView below attaches, and
    // with a null parent and a true flag it throws NullPointerException.
    View root = inflater.inflate(LayoutIds.view_tile_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TileMidBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Cover, logo, subtitle and title are searched in that order. If, say, cover and logo are
    // found but the subtitle is not, the break leaves id at the subtitle's id and the title is
    // never looked up.
    missingId: {
      id = ViewIds.tile_mid_image_view_cover;
      ImageView tileMidImageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (tileMidImageViewCover == null) {
        break missingId;
      }

      id = ViewIds.tile_mid_image_view_logo;
      CircleImageView tileMidImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (tileMidImageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.tile_mid_text_view_subtitle;
      TextView tileMidTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tileMidTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tile_mid_text_view_title;
      TextView tileMidTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileMidTextViewTitle == null) {
        break missingId;
      }

      // The root must be a CardView; any other type throws ClassCastException at this cast after
      // all lookups succeed.
      return new TileMidBinding((CardView) rootView, tileMidImageViewCover, tileMidImageViewLogo,
          tileMidTextViewSubtitle, tileMidTextViewTitle);
    }
    // The id left by the last lookup is converted to its resource name to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
