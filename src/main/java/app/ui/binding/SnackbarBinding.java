/*
 * Binds a layout with a FrameLayout root to a card container, a text view and an animated asset,
 * and also exposes the root under a second field name. Both inflate overloads produce a root and
 * pass it to bind. bind finds the three children by id in order and builds the binding only when
 * all three exist. Otherwise it throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class SnackbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView snackContainerCardView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final FrameLayout snackRootFrameLayout;

  @NonNull
  public final AppCompatTextView snackTextView;

  @NonNull
  public final AnimatedAssetView successSnackViewAnimatedAsset;

  private SnackbarBinding(@NonNull FrameLayout rootView,
      @NonNull CardView snackContainerCardView, @NonNull FrameLayout snackRootFrameLayout,
      @NonNull AppCompatTextView snackTextView,
      @NonNull AnimatedAssetView successSnackViewAnimatedAsset) {
    this.rootView = rootView;
    this.snackContainerCardView = snackContainerCardView;
    this.snackRootFrameLayout = snackRootFrameLayout;
    this.snackTextView = snackTextView;
    this.successSnackViewAnimatedAsset = successSnackViewAnimatedAsset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.view_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // id is updated before each search. If the card and text exist but the animated asset does
    // not, id ends on successSnackViewAnimatedAsset and the message names it.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.snackContainerCardView;
      CardView snackContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (snackContainerCardView == null) {
        break missingId;
      }

      // Cast rather than looked up, so this step can only fail with ClassCastException, never with
      // a break.
      FrameLayout snackRootFrameLayout = (FrameLayout) rootView;

      id = gr.bribenor.com.clickdelivery.ViewIds.snackTextView;
      AppCompatTextView snackTextView = ViewBindings.findChildViewById(rootView, id);
      if (snackTextView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.successSnackViewAnimatedAsset;
      AnimatedAssetView successSnackViewAnimatedAsset = ViewBindings.findChildViewById(rootView, id);
      if (successSnackViewAnimatedAsset == null) {
        break missingId;
      }

      // rootView and snackRootFrameLayout both receive the same cast root.
      return new SnackbarBinding((FrameLayout) rootView, snackContainerCardView, snackRootFrameLayout,
          snackTextView, successSnackViewAnimatedAsset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
