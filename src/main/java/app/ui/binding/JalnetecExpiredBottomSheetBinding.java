/*
 * Gives typed access to a bottom sheet's button and image view, created either by inflating the
 * layout or by binding an existing tree. A binding is returned only when both views are found, and
 * the root is a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
 * Binding for layout_bottom_sheet_jalnetec_expired: two required children under a LinearLayout root.
 */
public final class JalnetecExpiredBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView jalnetecExpiredBtn;

  @NonNull
  public final ImageView jalnetecImageView;

  private JalnetecExpiredBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView jalnetecExpiredBtn, @NonNull ImageView jalnetecImageView) {
    this.rootView = rootView;
    this.jalnetecExpiredBtn = jalnetecExpiredBtn;
    this.jalnetecImageView = jalnetecImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecExpiredBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalnetecExpiredBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view itself is returned; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_jalnetec_expired, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalnetecExpiredBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // jalnetecExpiredBtn is checked first, so if both children are missing only its id is named.
    missingId: {
      id = ViewIds.jalnetecExpiredBtn;
      MainButtonView jalnetecExpiredBtn = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecExpiredBtn == null) {
        break missingId;
      }

      id = ViewIds.jalnetecImageView;
      ImageView jalnetecImageView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecImageView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new JalnetecExpiredBottomSheetBinding((LinearLayout) rootView, jalnetecExpiredBtn,
          jalnetecImageView);
    }
    // The resource name is looked up from the id left by the break and becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
