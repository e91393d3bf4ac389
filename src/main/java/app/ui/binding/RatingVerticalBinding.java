/*
 * Binds a vertical rating view made of an average text, a rating image and a count text. Its
 * inflate puts the layout's views directly into the given parent and binds the parent, so
 * getRoot() is the parent view. bind looks up the three children in order and throws naming the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class RatingVerticalBinding implements ViewBinding {
  /**
   * Plain View because the root may be any view passed to bind; inflate passes the caller's parent
   * here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ratingAvg;

  @NonNull
  public final ImageView ratingBar;

  @NonNull
  public final TextView ratingNum;

  private RatingVerticalBinding(@NonNull View rootView, @NonNull TextView ratingAvg,
      @NonNull ImageView ratingBar, @NonNull TextView ratingNum) {
    this.rootView = rootView;
    this.ratingAvg = ratingAvg;
    this.ratingBar = ratingBar;
    this.ratingNum = ratingNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a message naming it, as there would be nothing to
    // inflate into or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_rating_vertical, parent);
    // Binding the parent means the lookups search everything the parent holds, not just the views
    // this call added.
    return bind(parent);
  }

  @NonNull
  public static RatingVerticalBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    missingId: {
      id = ViewIds.rating_avg;
      TextView ratingAvg = ViewBindings.findChildViewById(rootView, id);
      if (ratingAvg == null) {
        break missingId;
      }

      id = ViewIds.rating_bar;
      ImageView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ViewIds.rating_num;
      TextView ratingNum = ViewBindings.findChildViewById(rootView, id);
      if (ratingNum == null) {
        break missingId;
      }

      return new RatingVerticalBinding(rootView, ratingAvg, ratingBar, ratingNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
