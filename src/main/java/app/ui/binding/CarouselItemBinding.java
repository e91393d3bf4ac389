/*
 * Turns a carousel item layout into typed references to its banner image, card container and
 * player stub. Unlike a detached inflate, inflate places the layout's views straight into the
 * given parent and then binds against that parent, so the parent becomes the binding's root. bind
 * can also wrap any existing view tree that holds the three ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarouselItemBinding implements ViewBinding {
  private final View rootView;

  public final ImageView bannerImageView;

  public final CardView containerView;

  /**
   * Kept as the stub itself; nothing in this binding inflates it.
   */
  public final ViewStub playerViewStub;

  private CarouselItemBinding(View rootView, ImageView bannerImageView,
      CardView containerView, ViewStub playerViewStub) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.containerView = containerView;
    this.playerViewStub = playerViewStub;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout is inflated into it and the parent itself is what
   * getRoot later returns.
   */
  public static CarouselItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind is given parent
    // rather than the inflated result.
    inflater.inflate(LayoutIds.view_carousel_item, parent);
    return bind(parent);
  }

  public static CarouselItemBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup either keeps a non-null view or breaks out. Reaching the return means all three
    // were found, and any break falls through to the exception naming the id that failed.
    missingId: {
      id = ViewIds.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = ViewIds.containerView;
      CardView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = ViewIds.playerViewStub;
      ViewStub playerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (playerViewStub == null) {
        break missingId;
      }

      return new CarouselItemBinding(rootView, bannerImageView, containerView, playerViewStub);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
