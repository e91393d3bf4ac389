/*
 * Wraps the home toolbar layout in typed references to a skip button and its label, a theme switch
 * container and its label, and an account menu icon. inflate creates the layout and passes it to
 * bind. bind casts the root, looks up the five children in order, and builds the binding only when
 * all of them are present. A missing child makes bind throw with the resource name of the first id
 * it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root by a cast rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout homeToolbar;

  @NonNull
  public final FrameLayout skipHome;

  @NonNull
  public final TextView skipHomeTextView;

  @NonNull
  public final LinearLayout themeChangeContainer;

  @NonNull
  public final TextView themeChangeTextView;

  @NonNull
  public final ImageView userHomeAccountMenu;

  private HomeToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeToolbar, @NonNull FrameLayout skipHome,
      @NonNull TextView skipHomeTextView, @NonNull LinearLayout themeChangeContainer,
      @NonNull TextView themeChangeTextView, @NonNull ImageView userHomeAccountMenu) {
    this.rootView = rootView;
    this.homeToolbar = homeToolbar;
    this.skipHome = skipHome;
    this.skipHomeTextView = skipHomeTextView;
    this.themeChangeContainer = themeChangeContainer;
    this.themeChangeTextView = themeChangeTextView;
    this.userHomeAccountMenu = userHomeAccountMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_toolbar_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout homeToolbar = (ConstraintLayout) rootView;

      // From here on, each failed lookup breaks to the error path with id set to that lookup. If
      // both skipHome and userHomeAccountMenu are missing, only skipHome is reported.
      id = ViewIds.skipHome;
      FrameLayout skipHome = ViewBindings.findChildViewById(rootView, id);
      if (skipHome == null) {
        break missingId;
      }

      id = ViewIds.skipHomeTextView;
      TextView skipHomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (skipHomeTextView == null) {
        break missingId;
      }

      id = ViewIds.theme_change_container;
      LinearLayout themeChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (themeChangeContainer == null) {
        break missingId;
      }

      id = ViewIds.theme_change_text_view;
      TextView themeChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeChangeTextView == null) {
        break missingId;
      }

      id = ViewIds.userHomeAccountMenu;
      ImageView userHomeAccountMenu = ViewBindings.findChildViewById(rootView, id);
      if (userHomeAccountMenu == null) {
        break missingId;
      }

      return new HomeToolbarBinding((ConstraintLayout) rootView, homeToolbar, skipHome,
          skipHomeTextView, themeChangeContainer, themeChangeTextView, userHomeAccountMenu);
    }
    // Reached only through a break, so id is always the id of a child that was not found.
    // getResourceName renders it in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
