/*
 * Binds the toolbar_base_bottom_sheet layout, a RelativeLayout with a close ImageView and a title
 * TextView. bind checks the close icon, then the title, before the private constructor runs, so
 * callers reading the two fields never see null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class ToolbarBaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomSheetToolbarClose;

  @NonNull
  public final TextView bottomSheetToolbarTitle;

  /**
   * Private, so instances come only from bind, once both children are found.
   */
  private ToolbarBaseBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomSheetToolbarClose, @NonNull TextView bottomSheetToolbarTitle) {
    this.rootView = rootView;
    this.bottomSheetToolbarClose = bottomSheetToolbarClose;
    this.bottomSheetToolbarTitle = bottomSheetToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the toolbar's RelativeLayout root rather than parent;
    // attaching is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBaseBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Checked first, so with both views absent the error names bottomSheetToolbarClose.
      id = R.id.bottomSheetToolbarClose;
      ImageView bottomSheetToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbarClose == null) {
        break missingId;
      }

      id = R.id.bottomSheetToolbarTitle;
      TextView bottomSheetToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbarTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ToolbarBaseBottomSheetBinding((RelativeLayout) rootView, bottomSheetToolbarClose,
          bottomSheetToolbarTitle);
    }
    // id holds the id that failed; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
