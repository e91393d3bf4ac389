/*
 * Binds an offers component layout rooted at a FrameLayout: inflate creates the view hierarchy and
 * bind gathers its six required children, a ConstraintLayout Barrier among them, into final fields
 * that callers read instead of searching the tree. Any missing id stops bind with an exception
 * naming it, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

/** Layout binding implementation for file: view_component_offers.xml. */
public final class OffersComponentBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so binding any other root type throws
   * ClassCastException.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final AssetView assetView;

  @NonNull public final TextView ctaTextView;

  @NonNull public final TextView descriptionTextView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView titleTextView;

  /**
   * A Barrier is a View subclass, so it is looked up the same way as the visible children.
   */
  @NonNull public final Barrier topViewsBarrier;

  private OffersComponentBinding(
      @NonNull FrameLayout rootView,
      @NonNull AssetView assetView,
      @NonNull TextView ctaTextView,
      @NonNull TextView descriptionTextView,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView,
      @NonNull Barrier topViewsBarrier) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.ctaTextView = ctaTextView;
    this.descriptionTextView = descriptionTextView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.topViewsBarrier = topViewsBarrier;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so XML layout params on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching so the new root is returned and bound;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.view_component_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersComponentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // The first missing view ends the block, so with both asset_view and recycler_view absent the
    // error names asset_view.
    missingId: {
      id = ViewIds.asset_view;
      // The generic result is cast on assignment, so a same-id view of another class throws
      // ClassCastException rather than reaching the error path.
      AssetView assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = ViewIds.cta_text_view;
      TextView ctaTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = ViewIds.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.top_views_barrier;
      Barrier topViewsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topViewsBarrier == null) {
        break missingId;
      }

      return new OffersComponentBinding(
          (FrameLayout) rootView,
          assetView,
          ctaTextView,
          descriptionTextView,
          recyclerView,
          titleTextView,
          topViewsBarrier);
    }
    // Reached only through break; turns the last assigned id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
