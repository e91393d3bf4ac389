/*
 * Wraps the fragment_jalnetec layout in one object whose public fields give typed access to its
 * header, animated asset view, scroll view, list, tiers view, time-left text, close icon and the
 * nested more-button binding. Both inflate overloads end in bind, which looks up each required
 * child in a fixed order and returns a filled instance only when all of them exist. If any child
 * is absent, bind throws instead. The root ConstraintLayout is reachable two ways: through getRoot
 * and through jalnetecFragmentRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecInlineTiersView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_jalnetec. Every reference is found once in bind and never
 * reassigned.
 */
public final class JalnetecFragmentBinding implements ViewBinding {
  /**
   * Same object as jalnetecFragmentRootView; it is private and handed out through getRoot to meet
   * the ViewBinding contract.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout headerJalnetec;

  /**
   * Not looked up by id: bind casts the root it was given, so this always equals getRoot().
   */
  public final ConstraintLayout jalnetecFragmentRootView;

  public final AnimatedAssetView jalnetecLottieView;

  public final NestedScrollView jalnetecNestedScrollView;

  public final RecyclerView jalnetecRecyclerView;

  public final JalnetecInlineTiersView jalnetecTiers;

  public final TextView jalnetecTimeLeft;

  public final ImageView jalnetecTopCloseIcon;

  /**
   * A nested binding built from the included view with id showMoreButton, so callers reach that
   * include's children through it rather than through a plain View.
   */
  public final FabButtonMoreBinding showMoreButton;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private JalnetecFragmentBinding(ConstraintLayout rootView,
      LinearLayout headerJalnetec, ConstraintLayout jalnetecFragmentRootView,
      AnimatedAssetView jalnetecLottieView,
      NestedScrollView jalnetecNestedScrollView, RecyclerView jalnetecRecyclerView,
      JalnetecInlineTiersView jalnetecTiers, TextView jalnetecTimeLeft,
      ImageView jalnetecTopCloseIcon, FabButtonMoreBinding showMoreButton) {
    this.rootView = rootView;
    this.headerJalnetec = headerJalnetec;
    this.jalnetecFragmentRootView = jalnetecFragmentRootView;
    this.jalnetecLottieView = jalnetecLottieView;
    this.jalnetecNestedScrollView = jalnetecNestedScrollView;
    this.jalnetecRecyclerView = jalnetecRecyclerView;
    this.jalnetecTiers = jalnetecTiers;
    this.jalnetecTimeLeft = jalnetecTimeLeft;
    this.jalnetecTopCloseIcon = jalnetecTopCloseIcon;
    this.showMoreButton = showMoreButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is attached to
   * nothing.
   */
  public static JalnetecFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because addView is called on it
   * directly; a null parent there throws a NullPointerException.
   */
  public static JalnetecFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here even when attachment is wanted, because with attach true the
    // inflater returns the parent rather than the layout root. The parent then only supplies
    // layout params, and the addView below does the attaching, so bind gets this layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_jalnetec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout fails with a ClassCastException once the header lookup
   * passes, which is a different error from the missing-view exception below.
   */
  public static JalnetecFragmentBinding bind(View rootView) {
    // A missing child view leaves the block so its resource name can be reported.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // For example, if jalnetecTiers is absent, the four lookups before it succeed and the message
    // names the jalnetecTiers resource.
    missingId: {
      id = R.id.headerJalnetec;
      LinearLayout headerJalnetec = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerJalnetec == null) {
        break missingId;
      }

      // Needs no null check because it is the root passed in, not a found child.
      ConstraintLayout jalnetecFragmentRootView = (ConstraintLayout) rootView;

      id = R.id.jalnetecLottieView;
      AnimatedAssetView jalnetecLottieView = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecLottieView == null) {
        break missingId;
      }

      id = R.id.jalnetecNestedScrollView;
      NestedScrollView jalnetecNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecNestedScrollView == null) {
        break missingId;
      }

      id = R.id.jalnetecRecyclerView;
      RecyclerView jalnetecRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecRecyclerView == null) {
        break missingId;
      }

      id = R.id.jalnetecTiers;
      JalnetecInlineTiersView jalnetecTiers = (JalnetecInlineTiersView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTiers == null) {
        break missingId;
      }

      id = R.id.jalnetecTimeLeft;
      TextView jalnetecTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimeLeft == null) {
        break missingId;
      }

      id = R.id.jalnetecTopCloseIcon;
      ImageView jalnetecTopCloseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTopCloseIcon == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      // Kept as a plain View because FabButtonMoreBinding.bind below takes over the included
      // layout's own lookups.
      View showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }
      FabButtonMoreBinding binding_showMoreButton = FabButtonMoreBinding.bind(showMoreButton);

      return new JalnetecFragmentBinding((ConstraintLayout) rootView, headerJalnetec,
          jalnetecFragmentRootView, jalnetecLottieView, jalnetecNestedScrollView, jalnetecRecyclerView,
          jalnetecTiers, jalnetecTimeLeft, jalnetecTopCloseIcon, binding_showMoreButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
