/*
 * Binds the subscription-status layout and gives typed access to seven child views: back and info
 * buttons, a bottom anchor view, a ViewStub for an overlay toolbar, the proceed button, a
 * RecyclerView and a shimmer view. inflate builds the layout and delegates to bind. bind resolves
 * the ids one by one and returns a binding only once every one is present; the first absent id
 * ends binding with a NullPointerException carrying its resource name. The ViewStub is bound as
 * the stub itself, not as whatever it would inflate into.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

public final class FragmentSubscriptionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bottomContainerAnchorView;

  @NonNull
  public final ImageButton infoButton;

  /**
   * Holds the stub found at bind time. Once inflated, a ViewStub removes itself from the
   * hierarchy, so this field keeps pointing at the stub, not at the view it produced.
   */
  @NonNull
  public final ViewStub overlayToolbarViewStub;

  @NonNull
  public final MainButtonView proceedButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerView shimmerView;

  private FragmentSubscriptionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View bottomContainerAnchorView,
      @NonNull ImageButton infoButton, @NonNull ViewStub overlayToolbarViewStub,
      @NonNull MainButtonView proceedButton, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerView shimmerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomContainerAnchorView = bottomContainerAnchorView;
    this.infoButton = infoButton;
    this.overlayToolbarViewStub = overlayToolbarViewStub;
    this.proceedButton = proceedButton;
    this.recyclerView = recyclerView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout, and the parent only lends layout
    // params. Attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_subscription_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionStatusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = ViewIds.backButton;
      // Each assignment from findChildViewById casts to the declared type, so a view with this id
      // of another class throws ClassCastException rather than reaching the null check.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.bottom_container_anchor_view;
      View bottomContainerAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerAnchorView == null) {
        break missingId;
      }

      id = ViewIds.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = ViewIds.overlayToolbarViewStub;
      ViewStub overlayToolbarViewStub = ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbarViewStub == null) {
        break missingId;
      }

      id = ViewIds.proceedButton;
      MainButtonView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException after all
      // seven lookups passed.
      return new FragmentSubscriptionStatusBinding((ConstraintLayout) rootView, backButton,
          bottomContainerAnchorView, infoButton, overlayToolbarViewStub, proceedButton, recyclerView,
          shimmerView);
    }
    // id still names the last lookup tried. For example, if infoButton is missing, backButton and
    // the anchor were found first, so infoButton's name is reported and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
