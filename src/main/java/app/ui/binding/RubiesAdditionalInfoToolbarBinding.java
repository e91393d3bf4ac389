/*
 * Binds a toolbar layout with an elevation view, a toolbar view, a back button image and a title
 * text, all under a ConstraintLayout root. Both inflate overloads inflate the
 * fragment_rubies_additional_info layout detached, attach it on request, and hand it to bind. bind
 * resolves the four children by id in a fixed order and throws with the first missing id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RubiesAdditionalInfoToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so the lookup accepts any view class with this id.
   */
  public final View elevationView;

  /**
   * Also a plain View, so it is held without any toolbar-specific type.
   */
  public final View fragmentRubiesAdditionalInfoToolbar;

  public final ImageView toolbarBackBtn;

  public final TextView toolbarTitle;

  private RubiesAdditionalInfoToolbarBinding(ConstraintLayout rootView,
      View elevationView, View fragmentRubiesAdditionalInfoToolbar,
      ImageView toolbarBackBtn, TextView toolbarTitle) {
    this.rootView = rootView;
    this.elevationView = elevationView;
    this.fragmentRubiesAdditionalInfoToolbar = fragmentRubiesAdditionalInfoToolbar;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor sized by parent layout params.
   */
  public static RubiesAdditionalInfoToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RubiesAdditionalInfoToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutIds.fragment_rubies_additional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RubiesAdditionalInfoToolbarBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order elevation, toolbar, back button, then title. The first null stops
    // the search, so later views are not checked and only that first id is reported.
    missingId: {
      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.fragmentRubiesAdditionalInfoToolbar;
      View fragmentRubiesAdditionalInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRubiesAdditionalInfoToolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackBtn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast runs only once all four children are present; a root of another type throws
      // ClassCastException.
      return new RubiesAdditionalInfoToolbarBinding((ConstraintLayout) rootView, elevationView,
          fragmentRubiesAdditionalInfoToolbar, toolbarBackBtn, toolbarTitle);
    }
    // getResourceName maps the failing id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
