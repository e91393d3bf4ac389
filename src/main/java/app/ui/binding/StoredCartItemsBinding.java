/*
 * Inflates the stored cart items bottom sheet and binds seven child views plus its
 * ConstraintLayout root. bind looks the children up one at a time and exits at the first miss with
 * that id still set, then throws with its resource name. Ids come from both ViewIds and R.id, and
 * each must resolve to a view inside this layout's tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
 * Holds the views of bottom_sheet_stored_cart_items. A binding is only created once every required
 * view is found, so all public fields are non-null afterwards.
 */
public final class StoredCartItemsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MainButtonView discardButton;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final MainButtonView keepButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleTextView;

  private StoredCartItemsBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpaceView,
      @NonNull LinearLayout contentLayout, @NonNull MainButtonView discardButton,
      @NonNull RecyclerView itemsRecyclerView, @NonNull MainButtonView keepButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.contentLayout = contentLayout;
    this.discardButton = discardButton;
    this.itemsRecyclerView = itemsRecyclerView;
    this.keepButton = keepButton;
    this.scrollView = scrollView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoredCartItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the sheet's root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoredCartItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so parent only provides layout params, and it is added below
    // if requested. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.bottom_sheet_stored_cart_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoredCartItemsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The order matters only for which id is reported. For example, if both buttons are missing,
    // discard_button is named because it is checked before keep_button.
    missingId: {
      id = ViewIds.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.discard_button;
      MainButtonView discardButton = ViewBindings.findChildViewById(rootView, id);
      if (discardButton == null) {
        break missingId;
      }

      id = R.id.items_recycler_view;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.keep_button;
      MainButtonView keepButton = ViewBindings.findChildViewById(rootView, id);
      if (keepButton == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new StoredCartItemsBinding((ConstraintLayout) rootView, bottomSpaceView, contentLayout,
          discardButton, itemsRecyclerView, keepButton, scrollView, subtitleTextView);
    }
    // Resolves whichever id was set last. Ids from R.id and from ViewIds are both plain ints here,
    // so either one is named the same way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
