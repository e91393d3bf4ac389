/*
 * Turns fragment_radio_bottom_sheet into a binding that holds its title, subtitle and options
 * list. Both inflate paths go through bind. bind looks up the three children in that order and
 * creates the binding only if each one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the radio options sheet: its title, subtitle and the list of options, all required.
 */
public final class RadioBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView recyclerView;

  private RadioBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so parent only shapes layout params, then it is added if
    // requested. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.fragment_radio_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only subtitle is missing, the title lookup passes, id is ViewIds.subtitle at
    // the break, and the message names subtitle.
    missingId: {
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only with all three views found, and it throws
      // ClassCastException for another root type.
      return new RadioBottomSheetBinding((LinearLayout) rootView, title, subtitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
