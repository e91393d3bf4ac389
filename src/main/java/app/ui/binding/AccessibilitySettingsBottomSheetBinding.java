/*
 * Binds the accessibility settings bottom sheet layout. The inflate overloads build the view tree
 * from its layout resource and hand the root to bind. bind finds the container, title and divider
 * below that root and returns a binding holding them, or throws an exception naming the first view
 * it could not find.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccessibilitySettingsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accessibilitySettingsContainer;

  @NonNull
  public final TextView accessibilityTitle;

  @NonNull
  public final View divider;

  private AccessibilitySettingsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accessibilitySettingsContainer,
      @NonNull TextView accessibilityTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.accessibilitySettingsContainer = accessibilitySettingsContainer;
    this.accessibilityTitle = accessibilityTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessibilitySettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessibilitySettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the new root, which bind needs. The
    // parent only supplies layout params here. Attachment happens below and then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_accessibility_setting_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessibilitySettingsBottomSheetBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each null result breaks out with id naming that view, which skips the constructor. Lookups
    // run in a fixed order, so only the first absent view is reported.
    missingId: {
      id = ViewIds.accessibility_settings_container;
      LinearLayout accessibilitySettingsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySettingsContainer == null) {
        break missingId;
      }

      id = ViewIds.accessibility_title;
      TextView accessibilityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTitle == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast fails with ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new AccessibilitySettingsBottomSheetBinding((ConstraintLayout) rootView,
          accessibilitySettingsContainer, accessibilityTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
