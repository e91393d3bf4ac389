/*
 * Wraps the allergens bottom sheet layout in typed, non-null references to its LinearLayout root
 * and eight child views. Callers either use one of the inflate overloads, which hand the new view
 * tree to bind, or call bind directly on a tree inflated elsewhere. bind looks up each child by id
 * in a fixed order. It throws a NullPointerException naming the first id it cannot find, so a
 * constructed binding never holds a null view.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetAllergensBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayout, and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allergenInfoLink;

  @NonNull
  public final MainButtonView allergensCloseBtn;

  @NonNull
  public final TextView allergensContact;

  @NonNull
  public final LinearLayout allergensContactContainer;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView brandNumber;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final TextView title;

  /**
   * Only reached from bind after every lookup has succeeded; it just stores the references.
   */
  private BottomSheetAllergensBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allergenInfoLink, @NonNull MainButtonView allergensCloseBtn,
      @NonNull TextView allergensContact, @NonNull LinearLayout allergensContactContainer,
      @NonNull ImageView arrow, @NonNull TextView brandNumber,
      @NonNull LinearLayout contactContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.allergenInfoLink = allergenInfoLink;
    this.allergensCloseBtn = allergensCloseBtn;
    this.allergensContact = allergensContact;
    this.allergensContactContainer = allergensContactContainer;
    this.arrow = arrow;
    this.brandNumber = brandNumber;
    this.contactContainer = contactContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAllergensBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAllergensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because attaching during
    // inflation would make inflate return the parent. The parent, when given, only supplies layout
    // params here. The explicit addView below does the attaching, so bind receives the sheet's own
    // root.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_allergens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAllergensBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.allergenInfoLink;
      TextView allergenInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (allergenInfoLink == null) {
        break missingId;
      }

      id = ViewIds.allergensCloseBtn;
      MainButtonView allergensCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (allergensCloseBtn == null) {
        break missingId;
      }

      id = ViewIds.allergensContact;
      TextView allergensContact = ViewBindings.findChildViewById(rootView, id);
      if (allergensContact == null) {
        break missingId;
      }

      id = ViewIds.allergensContactContainer;
      LinearLayout allergensContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (allergensContactContainer == null) {
        break missingId;
      }

      id = ViewIds.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.brandNumber;
      TextView brandNumber = ViewBindings.findChildViewById(rootView, id);
      if (brandNumber == null) {
        break missingId;
      }

      id = ViewIds.contact_container;
      LinearLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given tree is not rooted at a LinearLayout.
      return new BottomSheetAllergensBinding((LinearLayout) rootView, allergenInfoLink,
          allergensCloseBtn, allergensContact, allergensContactContainer, arrow, brandNumber,
          contactContainer, title);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
