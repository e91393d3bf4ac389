/*
 * Holds typed references to the views of one inflated screen layout, including three ViewStub
 * placeholders. The inflate overloads inflate the layout and hand its root to bind. Bind resolves
 * each child by id in a fixed order, casts the root for the final field, and only then builds the
 * holder. If any child is absent, bind throws a NullPointerException naming the first missing id.
 * The fields are final, so a holder always reflects the hierarchy as it stood when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout;
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView;

public final class FragmentLauncherBinding implements ViewBinding {
  /**
   * The inflated root cast to ConstraintLayout. It is the same object as viewGroupRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View elevationView;

  @NonNull
  public final LauncherHeaderView headerView;

  /**
   * This field and the other two stubs hold the ViewStub objects themselves. An inflated ViewStub
   * removes itself from its parent, so after a stub is inflated its field still points at the
   * detached stub. A later bind would then fail that lookup unless some other view carries the
   * same id.
   */
  @NonNull
  public final ViewStub overlayToolbarViewStub;

  @NonNull
  public final RecyclerView recyclerViewLauncher;

  @NonNull
  public final ViewStub shimmerViewStub;

  @NonNull
  public final ViewStub stateViewStub;

  @NonNull
  public final RefreshLayout swipeToRefreshLayout;

  @NonNull
  public final FrameLayout tooltipContainerFrameLayout;

  /**
   * Filled by casting the root in bind, not by a child lookup. It therefore equals getRoot().
   */
  @NonNull
  public final ConstraintLayout viewGroupRoot;

  /**
   * Private and unchecked; bind guarantees that every argument is non-null before calling it.
   */
  private FragmentLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull View elevationView, @NonNull LauncherHeaderView headerView,
      @NonNull ViewStub overlayToolbarViewStub, @NonNull RecyclerView recyclerViewLauncher,
      @NonNull ViewStub shimmerViewStub, @NonNull ViewStub stateViewStub,
      @NonNull RefreshLayout swipeToRefreshLayout,
      @NonNull FrameLayout tooltipContainerFrameLayout,
      @NonNull ConstraintLayout viewGroupRoot) {
    this.rootView = rootView;
    this.elevationView = elevationView;
    this.headerView = headerView;
    this.overlayToolbarViewStub = overlayToolbarViewStub;
    this.recyclerViewLauncher = recyclerViewLauncher;
    this.shimmerViewStub = shimmerViewStub;
    this.stateViewStub = stateViewStub;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.tooltipContainerFrameLayout = tooltipContainerFrameLayout;
    this.viewGroupRoot = viewGroupRoot;
  }

  /**
   * Returns the root passed to bind, narrowed to ConstraintLayout by the override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit that
    // parent. The explicit addView below then attaches it only when asked.
    View root = inflater.inflate(LayoutIds.fragment_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order they appear. The first one not found stops the search, and
   * its id is the one reported.
   */
  @NonNull
  public static FragmentLauncherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.headerView;
      LauncherHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.overlayToolbarViewStub;
      ViewStub overlayToolbarViewStub = ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbarViewStub == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_launcher;
      RecyclerView recyclerViewLauncher = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLauncher == null) {
        break missingId;
      }

      id = ViewIds.shimmerViewStub;
      ViewStub shimmerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewStub == null) {
        break missingId;
      }

      id = ViewIds.stateViewStub;
      ViewStub stateViewStub = ViewBindings.findChildViewById(rootView, id);
      if (stateViewStub == null) {
        break missingId;
      }

      id = ViewIds.swipeToRefreshLayout;
      RefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tooltip_container_frame_layout;
      FrameLayout tooltipContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainerFrameLayout == null) {
        break missingId;
      }

      // The root cast happens after all eight lookups. A root of another type therefore causes a
      // ClassCastException only when every child was found.
      ConstraintLayout viewGroupRoot = (ConstraintLayout) rootView;

      return new FragmentLauncherBinding((ConstraintLayout) rootView, elevationView, headerView,
          overlayToolbarViewStub, recyclerViewLauncher, shimmerViewStub, stateViewStub,
          swipeToRefreshLayout, tooltipContainerFrameLayout, viewGroupRoot);
    }
    // Only reachable through a break, with id left at the failed lookup. The id is converted to
    // its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
