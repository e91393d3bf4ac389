/*
 * Binds a search bar layout: a ConstraintLayout root with back and close image views and an
 * EditText. The inflate overloads create the tree and defer to bind, which looks up the three
 * children in order. The fourth field, singleChoiceCustomSearchView, is not looked up at all; it
 * is filled with the root itself. A failed lookup throws an exception that names the id with no
 * match.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A view binding class for the layout {@code LayoutIds#view_search_bar}.
 */
public final class SearchBarBinding implements ViewBinding {
  /**
   * The root ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customSearchViewBackBtn;

  @NonNull
  public final ImageView customSearchViewCloseBtn;

  @NonNull
  public final EditText customSearchViewSearch;

  /**
   * Holds the same object as rootView, so this field and getRoot() are two references to one view.
   */
  @NonNull
  public final ConstraintLayout singleChoiceCustomSearchView;

  /**
   * Private, so bind is the only way to create an instance; it passes the root twice, once as
   * rootView and once as this container.
   */
  private SearchBarBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ImageView customSearchViewBackBtn,
                           @NonNull ImageView customSearchViewCloseBtn,
                           @NonNull EditText customSearchViewSearch,
                           @NonNull ConstraintLayout singleChoiceCustomSearchView) {
    this.rootView = rootView;
    this.customSearchViewBackBtn = customSearchViewBackBtn;
    this.customSearchViewCloseBtn = customSearchViewCloseBtn;
    this.customSearchViewSearch = customSearchViewSearch;
    this.singleChoiceCustomSearchView = singleChoiceCustomSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params and returns the
    // inflated root.
    View root = inflater.inflate(LayoutIds.view_search_bar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Only three ids are checked. The container field needs no lookup, so it can never appear in
    // the missing-view message.
    missingId: {
      id = ViewIds.customSearchViewBackBtn;
      ImageView customSearchViewBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (customSearchViewBackBtn == null) {
        break missingId;
      }

      id = ViewIds.customSearchViewCloseBtn;
      ImageView customSearchViewCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (customSearchViewCloseBtn == null) {
        break missingId;
      }

      // The field must be an EditText; a view of another type under this id throws
      // ClassCastException.
      id = ViewIds.customSearchViewSearch;
      EditText customSearchViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (customSearchViewSearch == null) {
        break missingId;
      }

      // The root view itself is the search view container.
      ConstraintLayout singleChoiceCustomSearchView = (ConstraintLayout) rootView;

      // The root was already cast to ConstraintLayout just above, so a root of any other type
      // throws before this constructor is reached.
      return new SearchBarBinding((ConstraintLayout) rootView, customSearchViewBackBtn,
          customSearchViewCloseBtn, customSearchViewSearch, singleChoiceCustomSearchView);
    }
    // For example, if the close button is absent, id holds ViewIds.customSearchViewCloseBtn and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
