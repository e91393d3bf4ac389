/*
 * Binds LayoutIds.layout_info_drawer_with_options, a layout rooted in a NestedScrollView, to final
 * fields holding its six children. inflate produces the tree and passes it to bind. bind resolves
 * every child by id and calls the private constructor only when all of them exist, so a returned
 * binding holds no null field. getRoot returns the scroll view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class InfoDrawerWithOptionsBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * A Barrier is a ConstraintLayout helper view; it is looked up like any child, and its absence
   * fails bind just as a missing visible view would.
   */
  public final Barrier assetBarrier;

  public final AppCompatTextView descriptionTextView;

  public final ImageView imageView;

  public final AnimatedAssetView lottieAnimationView;

  public final RecyclerView recyclerViewComponents;

  public final AppCompatTextView titleTextView;

  private InfoDrawerWithOptionsBinding(final NestedScrollView rootView, final Barrier assetBarrier,
      final AppCompatTextView descriptionTextView, final ImageView imageView,
      final AnimatedAssetView lottieAnimationView, final RecyclerView recyclerViewComponents,
      final AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.assetBarrier = assetBarrier;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerViewComponents = recyclerViewComponents;
    this.titleTextView = titleTextView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in field order, from assetBarrier through titleTextView. Each is stored in id
   * before its lookup, so a break leaves id on the missing child, and the code after the block
   * reports that child by resource name. If imageView and titleTextView are both absent, only
   * imageView is reported, because the walk stops at the first gap.
   */
  public static InfoDrawerWithOptionsBinding bind(final View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = ViewIds.assetBarrier;
      Barrier assetBarrier = ViewBindings.findChildViewById(rootView, id);
      if (assetBarrier == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_components;
      RecyclerView recyclerViewComponents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComponents == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast succeeds only for a NestedScrollView root; any other root type throws
      // ClassCastException after all children were found.
      return new InfoDrawerWithOptionsBinding((NestedScrollView) rootView, assetBarrier,
          descriptionTextView, imageView, lottieAnimationView, recyclerViewComponents, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form with no parent, yielding an unattached tree.
   */
  public static InfoDrawerWithOptionsBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfoDrawerWithOptionsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passes false so the result is the layout root rather than parent; attaching happens by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_info_drawer_with_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
