/*
 * Binds the bottom_sheet_remove_item layout: a ConstraintLayout root with two MainButtonView
 * buttons and title and subtitle text views. Each inflate call ends in bind. bind checks the
 * children in the order cancel, remove, subtitle, title, and the resulting instance exposes the
 * root both through getRoot and rootContainer. A missing child stops construction with an
 * exception naming that child's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RemoveItemBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Declared as MainButtonView, so bind's cast fails with a ClassCastException if the layout puts
   * a different view class under cancelButton.
   */
  public final MainButtonView cancelButton;

  public final MainButtonView removeProductButton;

  /**
   * The same object as getRoot(); bind takes it from the root parameter rather than from an id
   * lookup.
   */
  public final ConstraintLayout rootContainer;

  public final TextView subtitleTextView;

  public final TextView titleTextView;

  private RemoveItemBottomSheetBinding(ConstraintLayout rootView,
      MainButtonView cancelButton, MainButtonView removeProductButton,
      ConstraintLayout rootContainer, TextView subtitleTextView,
      TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.removeProductButton = removeProductButton;
    this.rootContainer = rootContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RemoveItemBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that bind gets its root; when attachToParent is true, the
   * explicit addView needs a non-null parent.
   */
  public static RemoveItemBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_remove_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RemoveItemBottomSheetBinding bind(View rootView) {
    // A missing child view leaves the block so its resource name can be reported.
    int id;
    // Because id is reassigned before each lookup, a break reports whichever id was tried last; if
    // subtitleTextView is missing, both buttons have already been found and the message names
    // subtitleTextView.
    missingId: {
      id = R.id.cancelButton;
      MainButtonView cancelButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.removeProductButton;
      MainButtonView removeProductButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (removeProductButton == null) {
        break missingId;
      }

      // Cast in the middle of the lookups, so a non-ConstraintLayout root is only detected after
      // both buttons are found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.subtitleTextView;
      TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rootContainer, so the two
      // fields always refer to the same view.
      return new RemoveItemBottomSheetBinding((ConstraintLayout) rootView, cancelButton,
          removeProductButton, rootContainer, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
