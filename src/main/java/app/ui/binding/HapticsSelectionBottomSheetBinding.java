/*
 * Binds the haptics selection bottom sheet, whose root is a RadioGroup holding an enabled and a
 * disabled RadioButton. Both inflate overloads finish in bind. bind looks up the two buttons, then
 * casts the root and passes it as both rootView and hapticsRadioGroup, so getRoot and
 * hapticsRadioGroup return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class HapticsSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton hapticsDisabledRadioButton;

  @NonNull
  public final RadioButton hapticsEnabledRadioButton;

  /**
   * Same object as rootView; bind sets both from the root view.
   */
  @NonNull
  public final RadioGroup hapticsRadioGroup;

  private HapticsSelectionBottomSheetBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton hapticsDisabledRadioButton,
      @NonNull RadioButton hapticsEnabledRadioButton, @NonNull RadioGroup hapticsRadioGroup) {
    this.rootView = rootView;
    this.hapticsDisabledRadioButton = hapticsDisabledRadioButton;
    this.hapticsEnabledRadioButton = hapticsEnabledRadioButton;
    this.hapticsRadioGroup = hapticsRadioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static HapticsSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HapticsSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; the root itself, not the parent, is what
    // gets bound.
    View root = inflater.inflate(LayoutIds.fragment_haptics_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HapticsSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The disabled button is checked first, so if both buttons are absent, the message names
      // haptics_disabled_radio_button.
      id = ViewIds.haptics_disabled_radio_button;
      RadioButton hapticsDisabledRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (hapticsDisabledRadioButton == null) {
        break missingId;
      }

      id = ViewIds.haptics_enabled_radio_button;
      RadioButton hapticsEnabledRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (hapticsEnabledRadioButton == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found, so a missing button is reported by id
      // before a wrong root type would raise ClassCastException.
      RadioGroup hapticsRadioGroup = (RadioGroup) rootView;

      return new HapticsSelectionBottomSheetBinding((RadioGroup) rootView,
          hapticsDisabledRadioButton, hapticsEnabledRadioButton, hapticsRadioGroup);
    }
    // Turns the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
