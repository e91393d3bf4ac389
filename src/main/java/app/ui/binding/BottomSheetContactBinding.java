/*
 * Inflates the bottom_sheet_contact layout, or wraps an already inflated copy of it, and exposes
 * its ten views as typed final fields so callers never look them up by id. Both inflate overloads
 * end in bind. bind finds each required child and stops at the first one absent, and only then
 * runs the private constructor, so an instance always holds non-null views. The root LinearLayout
 * is held twice: as the private rootView returned by getRoot, and as the public rootContainer
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class BottomSheetContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageHelpCenter;

  @NonNull
  public final ImageView arrowPhone;

  @NonNull
  public final TextView bottomSheetSubtitle;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final TextView chatContactTextView;

  /**
   * Typed as a plain View, so only generic View properties are reachable without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout helpCenterContainer;

  @NonNull
  public final TextView phoneContactTextView;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Private, so instances come only from bind, after every searched child has been checked
   * non-null.
   */
  private BottomSheetContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageHelpCenter, @NonNull ImageView arrowPhone,
      @NonNull TextView bottomSheetSubtitle, @NonNull TextView bottomSheetTitle,
      @NonNull TextView chatContactTextView, @NonNull View divider,
      @NonNull LinearLayout helpCenterContainer, @NonNull TextView phoneContactTextView,
      @NonNull LinearLayout phoneContainer, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.arrowImageHelpCenter = arrowImageHelpCenter;
    this.arrowPhone = arrowPhone;
    this.bottomSheetSubtitle = bottomSheetSubtitle;
    this.bottomSheetTitle = bottomSheetTitle;
    this.chatContactTextView = chatContactTextView;
    this.divider = divider;
    this.helpCenterContainer = helpCenterContainer;
    this.phoneContactTextView = phoneContactTextView;
    this.phoneContainer = phoneContainer;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root rather than parent, which bind
    // needs for its LinearLayout cast; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.bottom_sheet_contact, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; a null parent reaches addView and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContactBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.arrowImageHelpCenter;
      ImageView arrowImageHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageHelpCenter == null) {
        break missingId;
      }

      id = R.id.arrowPhone;
      ImageView arrowPhone = ViewBindings.findChildViewById(rootView, id);
      if (arrowPhone == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_subtitle;
      TextView bottomSheetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.chat_contact_text_view;
      TextView chatContactTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatContactTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.helpCenterContainer;
      LinearLayout helpCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterContainer == null) {
        break missingId;
      }

      id = R.id.phone_contact_text_view;
      TextView phoneContactTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneContactTextView == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by a lookup; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new BottomSheetContactBinding((LinearLayout) rootView, arrowImageHelpCenter,
          arrowPhone, bottomSheetSubtitle, bottomSheetTitle, chatContactTextView, divider,
          helpCenterContainer, phoneContactTextView, phoneContainer, rootContainer);
    }
    // id still holds the last id tried, which is the one that came back null; getResourceName
    // turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
