/*
 * Binds the tooltip layout LayoutIds.view_tooltip_v2, which is inflated straight into a parent
 * supplied by the caller rather than built as a standalone tree. The single inflate method
 * attaches the layout to parent and then binds parent itself. As a result, getRoot returns that
 * parent, and each lookup searches the parent's whole subtree. bind resolves seven children by id
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class TooltipViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind receives, which from inflate is the
   * caller's parent.
   */
  private final View rootView;

  public final View blurredBackgroundView;

  public final ImageView closeButtonView;

  public final TextView descriptionTextview;

  public final ImageView imageView;

  public final ImageView indicatorView;

  public final TextView titleTextView;

  public final ConstraintLayout tooltipContainerView;

  private TooltipViewBinding(final View rootView, final View blurredBackgroundView,
      final ImageView closeButtonView, final TextView descriptionTextview,
      final ImageView imageView, final ImageView indicatorView, final TextView titleTextView,
      final ConstraintLayout tooltipContainerView) {
    this.rootView = rootView;
    this.blurredBackgroundView = blurredBackgroundView;
    this.closeButtonView = closeButtonView;
    this.descriptionTextview = descriptionTextview;
    this.imageView = imageView;
    this.indicatorView = indicatorView;
    this.titleTextView = titleTextView;
    this.tooltipContainerView = tooltipContainerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Seven ids are walked in field order; the id assigned before each lookup is the one the throw
   * reports if that lookup returns null. No cast is applied to rootView, so any view type is
   * accepted. However, findChildViewById finds nothing in a view that is not a ViewGroup, so such
   * a root ends in the exception for blurredBackgroundView.
   */
  public static TooltipViewBinding bind(final View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = ViewIds.blurredBackgroundView;
      View blurredBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (blurredBackgroundView == null) {
        break missingId;
      }

      id = ViewIds.closeButtonView;
      ImageView closeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonView == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextview;
      TextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.indicatorView;
      ImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.tooltipContainerView;
      ConstraintLayout tooltipContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainerView == null) {
        break missingId;
      }

      return new TooltipViewBinding(rootView, blurredBackgroundView, closeButtonView,
          descriptionTextview, imageView, indicatorView, titleTextView, tooltipContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no parent-less form: parent is required, and a null one is rejected up front with a
   * NullPointerException whose message is parent.
   */
  public static TooltipViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout, so its views become
    // part of parent's tree.
    inflater.inflate(LayoutIds.view_tooltip_v2, parent);
    // Lookups run over all of parent's descendants, including views that were there before this
    // inflate.
    return bind(parent);
  }
}
