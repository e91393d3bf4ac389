/*
 * Binds the jalnetec component view: its animation, shops list, tiers view, timer and title text,
 * and a top barrier. The inflate overloads create the root and pass it to bind. bind checks all
 * six children in declaration order and stops at the first absent one, throwing a
 * NullPointerException that names it. A successful bind therefore returns a binding whose fields
 * are all set and whose root is the ConstraintLayout holding them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecInlineTiersView;

/**
 * Typed references to the views of view_component_jalnetec. All six, including the barrier, are
 * required.
 */
public final class ViewComponentJalnetecBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AnimatedAssetView jalnetecLottieAnimationView;

  public final RecyclerView jalnetecShopsRecyclerView;

  public final JalnetecInlineTiersView jalnetecTiersView;

  public final TextView jalnetecTimerTextView;

  public final TextView jalnetecTitleTextView;

  /**
   * A constraint helper rather than visible content, but still a required lookup, so removing it
   * from the layout makes bind throw.
   */
  public final Barrier topBarrier;

  private ViewComponentJalnetecBinding(ConstraintLayout rootView,
      AnimatedAssetView jalnetecLottieAnimationView, RecyclerView jalnetecShopsRecyclerView,
      JalnetecInlineTiersView jalnetecTiersView, TextView jalnetecTimerTextView,
      TextView jalnetecTitleTextView, Barrier topBarrier) {
    this.rootView = rootView;
    this.jalnetecLottieAnimationView = jalnetecLottieAnimationView;
    this.jalnetecShopsRecyclerView = jalnetecShopsRecyclerView;
    this.jalnetecTiersView = jalnetecTiersView;
    this.jalnetecTimerTextView = jalnetecTimerTextView;
    this.jalnetecTitleTextView = jalnetecTitleTextView;
    this.topBarrier = topBarrier;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewComponentJalnetecBinding inflate(LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_* attributes unused until it is added
    // somewhere with params of its own.
    return inflate(inflater, null, false);
  }

  public static ViewComponentJalnetecBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; the addView below does that only on request, and parent
    // must then be non-null.
    View root = inflater.inflate(LayoutIds.view_component_jalnetec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewComponentJalnetecBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.jalnetec_lottie_animation_view;
      AnimatedAssetView jalnetecLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecLottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_shops_recycler_view;
      RecyclerView jalnetecShopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecShopsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_tiers_view;
      JalnetecInlineTiersView jalnetecTiersView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTiersView == null) {
        break missingId;
      }

      // The confirmation bottom sheet binding uses the same id. Lookups are scoped to rootView, so
      // each binding finds the view inside its own layout.
      id = ViewIds.jalnetec_timer_text_view;
      TextView jalnetecTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerTextView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_title_text_view;
      TextView jalnetecTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check, so a different root type fails with
      // ClassCastException instead of the missing-view message.
      return new ViewComponentJalnetecBinding((ConstraintLayout) rootView, jalnetecLottieAnimationView,
          jalnetecShopsRecyclerView, jalnetecTiersView, jalnetecTimerTextView, jalnetecTitleTextView,
          topBarrier);
    }
    // id names whichever lookup broke out; for example, it is top_barrier when only the barrier is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
