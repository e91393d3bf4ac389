/*
 * Binds the custom input layout's views to typed fields, so callers reach the button, clickable
 * area, container, edit text, error text and hint without their own lookups. Either inflate
 * overload builds the layout and hands its root to bind. bind looks up each child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class CustomInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView customInputButton;

  public final View customInputClickableArea;

  public final View customInputContainer;

  public final EditText customInputEditText;

  public final TextView customInputErrorView;

  public final TextView customInputHint;

  /**
   * Same object as rootView, exposed under a second public name for the root ConstraintLayout.
   */
  public final ConstraintLayout customInputRoot;

  private CustomInputBinding(ConstraintLayout rootView, ImageView customInputButton,
      View customInputClickableArea, View customInputContainer, EditText customInputEditText,
      TextView customInputErrorView, TextView customInputHint, ConstraintLayout customInputRoot) {
    this.rootView = rootView;
    this.customInputButton = customInputButton;
    this.customInputClickableArea = customInputClickableArea;
    this.customInputContainer = customInputContainer;
    this.customInputEditText = customInputEditText;
    this.customInputErrorView = customInputErrorView;
    this.customInputHint = customInputHint;
    this.customInputRoot = customInputRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  public static CustomInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent still lets the root's layout params
    // be resolved against it, and the view is added below only when asked.
    View root = inflater.inflate(LayoutIds.view_custom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomInputBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labeled block leaves id
    // holding the first missing view's id. For example, if the edit text is absent, the button,
    // clickable area and container are found, and id equals custom_input_edit_text when the block
    // exits.
    missingId: {
      id = ViewIds.custom_input_button;
      ImageView customInputButton = ViewBindings.findChildViewById(rootView, id);
      if (customInputButton == null) {
        break missingId;
      }
      id = ViewIds.custom_input_clickable_area;
      View customInputClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (customInputClickableArea == null) {
        break missingId;
      }
      id = ViewIds.custom_input_container;
      View customInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (customInputContainer == null) {
        break missingId;
      }
      id = ViewIds.custom_input_edit_text;
      EditText customInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (customInputEditText == null) {
        break missingId;
      }
      id = ViewIds.custom_input_error_view;
      TextView customInputErrorView = ViewBindings.findChildViewById(rootView, id);
      if (customInputErrorView == null) {
        break missingId;
      }
      id = ViewIds.custom_input_hint;
      TextView customInputHint = ViewBindings.findChildViewById(rootView, id);
      if (customInputHint == null) {
        break missingId;
      }
      // If the root is not a ConstraintLayout, this cast throws ClassCastException rather than the
      // missing-view error below.
      ConstraintLayout customInputRoot = (ConstraintLayout) rootView;

      return new CustomInputBinding((ConstraintLayout) rootView, customInputButton, customInputClickableArea, customInputContainer, customInputEditText, customInputErrorView, customInputHint, customInputRoot);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
