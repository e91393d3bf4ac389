/*
 * Binds the fragment_night_mode_selection_bottom_sheet layout, exposing its title, subtitle, a
 * RadioGroup and four RadioButtons as typed fields. Both inflate overloads go through bind, which
 * looks up the seven children in a fixed order and throws on the first one absent. The RadioGroup
 * and each button are found separately under the root, so callers reach each button directly
 * without going through the group.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class NightModeSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four RadioButton fields are separate references; which one is checked is read from the
   * buttons or nightModeRadioGroup, not stored here.
   */
  @NonNull
  public final RadioButton highContrastModeRadioButton;

  @NonNull
  public final RadioButton lightModeRadioButton;

  @NonNull
  public final TextView nighModeSubtitle;

  @NonNull
  public final RadioButton nightModeRadioButton;

  @NonNull
  public final RadioGroup nightModeRadioGroup;

  @NonNull
  public final TextView nightModeTitle;

  @NonNull
  public final RadioButton systemFollowRadioButton;

  /**
   * Private, so only bind can build an instance, and only after all seven lookups succeed.
   */
  private NightModeSelectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton highContrastModeRadioButton, @NonNull RadioButton lightModeRadioButton,
      @NonNull TextView nighModeSubtitle, @NonNull RadioButton nightModeRadioButton,
      @NonNull RadioGroup nightModeRadioGroup, @NonNull TextView nightModeTitle,
      @NonNull RadioButton systemFollowRadioButton) {
    this.rootView = rootView;
    this.highContrastModeRadioButton = highContrastModeRadioButton;
    this.lightModeRadioButton = lightModeRadioButton;
    this.nighModeSubtitle = nighModeSubtitle;
    this.nightModeRadioButton = nightModeRadioButton;
    this.nightModeRadioGroup = nightModeRadioGroup;
    this.nightModeTitle = nightModeTitle;
    this.systemFollowRadioButton = systemFollowRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NightModeSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NightModeSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's ConstraintLayout root rather than parent;
    // attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_night_mode_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NightModeSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.high_contrast_mode_radio_button;
      RadioButton highContrastModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (highContrastModeRadioButton == null) {
        break missingId;
      }

      id = R.id.light_mode_radio_button;
      RadioButton lightModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (lightModeRadioButton == null) {
        break missingId;
      }

      id = R.id.nigh_mode_subtitle;
      TextView nighModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nighModeSubtitle == null) {
        break missingId;
      }

      id = R.id.night_mode_radio_button;
      RadioButton nightModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nightModeRadioButton == null) {
        break missingId;
      }

      id = R.id.night_mode_radio_group;
      // The buttons were already found by searching the root's subtree, whether or not they sit
      // inside this group.
      RadioGroup nightModeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (nightModeRadioGroup == null) {
        break missingId;
      }

      id = R.id.night_mode_title;
      TextView nightModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nightModeTitle == null) {
        break missingId;
      }

      id = R.id.system_follow_radio_button;
      RadioButton systemFollowRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (systemFollowRadioButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new NightModeSelectionBottomSheetBinding((ConstraintLayout) rootView,
          highContrastModeRadioButton, lightModeRadioButton, nighModeSubtitle, nightModeRadioButton,
          nightModeRadioGroup, nightModeTitle, systemFollowRadioButton);
    }
    // id holds the first failed id, and getResourceName gives its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
