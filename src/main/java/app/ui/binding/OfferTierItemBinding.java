/*
 * Binds the layout_bottom_sheet_offer_tier_item layout, whose root is a NestedScrollView, to its
 * title, a container, a RecyclerView and two plain View fields. bind finds five children by id and
 * reuses the root for offerTierNestedScrollView, so that field and getRoot return the same object.
 * Any absent child stops bind with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class OfferTierItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout offerContainerLinearLayout;

  @NonNull
  public final RecyclerView offerItemRecyclerView;

  /**
   * Not looked up by id; bind assigns the root itself here.
   */
  @NonNull
  public final NestedScrollView offerTierNestedScrollView;

  @NonNull
  public final TextView offerTierTitleBottomSheet;

  private OfferTierItemBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomSpaceView, @NonNull View divider,
      @NonNull LinearLayout offerContainerLinearLayout,
      @NonNull RecyclerView offerItemRecyclerView,
      @NonNull NestedScrollView offerTierNestedScrollView,
      @NonNull TextView offerTierTitleBottomSheet) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.divider = divider;
    this.offerContainerLinearLayout = offerContainerLinearLayout;
    this.offerItemRecyclerView = offerItemRecyclerView;
    this.offerTierNestedScrollView = offerTierNestedScrollView;
    this.offerTierTitleBottomSheet = offerTierTitleBottomSheet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferTierItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferTierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is this layout's root, not the parent, so bind
    // gets the tree it expects.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_offer_tier_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferTierItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookup order is bottom space, divider, container, recycler, then title, so the first of
    // these that is absent decides the message.
    missingId: {
      id = R.id.bottom_space_view;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.offer_container_linear_layout;
      LinearLayout offerContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.offer_item_recycler_view;
      RecyclerView offerItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offerItemRecyclerView == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a NestedScrollView throws
      // ClassCastException here before the title is checked; a missing title is then never
      // reported.
      NestedScrollView offerTierNestedScrollView = (NestedScrollView) rootView;

      id = R.id.offer_tier_title_bottom_sheet;
      TextView offerTierTitleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (offerTierTitleBottomSheet == null) {
        break missingId;
      }

      return new OfferTierItemBinding((NestedScrollView) rootView, bottomSpaceView, divider,
          offerContainerLinearLayout, offerItemRecyclerView, offerTierNestedScrollView,
          offerTierTitleBottomSheet);
    }
    // For example, an absent divider leaves id at R.id.divider, and the message ends in
    // id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
