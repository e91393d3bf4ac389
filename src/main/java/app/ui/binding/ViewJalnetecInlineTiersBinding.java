/*
 * Binds the inline tiers layout: three tiers, each made of a background view plus from and to
 * auto-resizing text views. Unlike the other bindings here, it has no standalone inflate. The
 * layout's views are inflated straight into a required parent, and that parent becomes the root
 * passed to bind. bind then finds the nine children in tier order and either returns them all or
 * throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;

public final class ViewJalnetecInlineTiersBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the views were inflated into, not a
   * view this layout creates.
   */
  private final View rootView;

  public final View tier1BackgroundView;

  public final AutoResizeTextView tier1fromTextView;

  public final AutoResizeTextView tier1toTextView;

  public final View tier2BackgroundView;

  public final AutoResizeTextView tier2fromTextView;

  public final AutoResizeTextView tier2toTextView;

  public final View tier3BackgroundView;

  public final AutoResizeTextView tier3fromTextView;

  public final AutoResizeTextView tier3toTextView;

  private ViewJalnetecInlineTiersBinding(View rootView, View tier1BackgroundView,
      AutoResizeTextView tier1fromTextView, AutoResizeTextView tier1toTextView,
      View tier2BackgroundView, AutoResizeTextView tier2fromTextView,
      AutoResizeTextView tier2toTextView, View tier3BackgroundView,
      AutoResizeTextView tier3fromTextView, AutoResizeTextView tier3toTextView) {
    this.rootView = rootView;
    this.tier1BackgroundView = tier1BackgroundView;
    this.tier1fromTextView = tier1fromTextView;
    this.tier1toTextView = tier1toTextView;
    this.tier2BackgroundView = tier2BackgroundView;
    this.tier2fromTextView = tier2fromTextView;
    this.tier2toTextView = tier2toTextView;
    this.tier3BackgroundView = tier3BackgroundView;
    this.tier3fromTextView = tier3fromTextView;
    this.tier3toTextView = tier3toTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewJalnetecInlineTiersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a clear message instead of inside the
    // inflater. A null parent would also leave nothing to attach to and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it. No
    // separate addView is needed, and parent already holds the children when bind runs.
    inflater.inflate(LayoutIds.view_jalnetec_inline_tiers, parent);
    // Binds parent, not a separate inflated view, so getRoot returns the caller's own view group.
    return bind(parent);
  }

  /**
   * Accepts any View as root, since no cast is made. The children must still be findable under it,
   * so a parent filled with these views by other means binds the same way.
   */
  public static ViewJalnetecInlineTiersBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked tier by tier: background, then from, then to. If tier2's to view and tier3's
      // background are both missing, the exception names tier2toTextView.
      id = ViewIds.tier1BackgroundView;
      View tier1BackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (tier1BackgroundView == null) {
        break missingId;
      }

      id = ViewIds.tier1fromTextView;
      AutoResizeTextView tier1fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier1fromTextView == null) {
        break missingId;
      }

      id = ViewIds.tier1toTextView;
      AutoResizeTextView tier1toTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier1toTextView == null) {
        break missingId;
      }

      id = ViewIds.tier2BackgroundView;
      View tier2BackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (tier2BackgroundView == null) {
        break missingId;
      }

      id = ViewIds.tier2fromTextView;
      AutoResizeTextView tier2fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier2fromTextView == null) {
        break missingId;
      }

      id = ViewIds.tier2toTextView;
      AutoResizeTextView tier2toTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier2toTextView == null) {
        break missingId;
      }

      id = ViewIds.tier3BackgroundView;
      View tier3BackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (tier3BackgroundView == null) {
        break missingId;
      }

      id = ViewIds.tier3fromTextView;
      AutoResizeTextView tier3fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier3fromTextView == null) {
        break missingId;
      }

      id = ViewIds.tier3toTextView;
      AutoResizeTextView tier3toTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier3toTextView == null) {
        break missingId;
      }

      return new ViewJalnetecInlineTiersBinding(rootView, tier1BackgroundView, tier1fromTextView,
          tier1toTextView, tier2BackgroundView, tier2fromTextView, tier2toTextView,
          tier3BackgroundView, tier3fromTextView, tier3toTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
