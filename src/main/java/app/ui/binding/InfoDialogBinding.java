/*
 * Gives typed access to the generic info bottom-sheet layout: a LinearLayout root holding a
 * MainButtonView and two TextViews. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up the three children in order and either builds the binding or throws, naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class InfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView infoDialogButton;

  @NonNull
  public final TextView infoDialogDescriptionTextView;

  @NonNull
  public final TextView infoDialogTitleTextView;

  private InfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView infoDialogButton,
      @NonNull TextView infoDialogDescriptionTextView, @NonNull TextView infoDialogTitleTextView) {
    this.rootView = rootView;
    this.infoDialogButton = infoDialogButton;
    this.infoDialogDescriptionTextView = infoDialogDescriptionTextView;
    this.infoDialogTitleTextView = infoDialogTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root get layout params for that parent
    // without being added yet.
    View root = inflater.inflate(LayoutIds.bottom_sheet_generic_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be named in the error.
    int id;
    // Lookups run button, description, title; if the button is missing, the error names its id
    // even when the others are absent too.
    missingId: {
      id = ViewIds.infoDialogButton;
      MainButtonView infoDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogButton == null) {
        break missingId;
      }

      id = ViewIds.infoDialogDescriptionTextView;
      TextView infoDialogDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.infoDialogTitleTextView;
      TextView infoDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogTitleTextView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a view of
      // another type.
      return new InfoDialogBinding((LinearLayout) rootView, infoDialogButton,
          infoDialogDescriptionTextView, infoDialogTitleTextView);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources, and
    // that exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
