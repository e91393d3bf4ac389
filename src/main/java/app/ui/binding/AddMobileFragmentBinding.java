/*
 * Binds the add-mobile-number screen: inflate builds the layout from its resource and bind
 * collects every required child view into final fields, so screen code reads them without repeated
 * findViewById calls. The root ConstraintLayout is also exposed as rootConstraintLayout. A missing
 * view stops bind with an exception that names its id, so no half-filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/** Layout binding implementation for file: fragment_add_mobile.xml. */
public final class AddMobileFragmentBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; holds the same object as rootConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView addNumberDescriptionTextView;

  @NonNull public final TextView addNumberTitleTextView;

  @NonNull public final ImageView arrowImageView;

  @NonNull public final NestedScrollView containerScrollView;

  @NonNull public final ConstraintLayout countryCodeConstraintLayout;

  @NonNull public final TextView countryCodeTextView;

  @NonNull public final TextView countryFlagTextView;

  @NonNull public final TextView errorMessageTextView;

  /**
   * Typed as the project's own input view, so the layout must declare that class for this id.
   */
  @NonNull public final CustomInputView mobileNumberTextInput;

  @NonNull public final ConstraintLayout rootConstraintLayout;

  @NonNull public final MainButtonView submitButton;

  @NonNull public final CustomSimpleToolbar toolbar;

  private AddMobileFragmentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView addNumberDescriptionTextView,
      @NonNull TextView addNumberTitleTextView,
      @NonNull ImageView arrowImageView,
      @NonNull NestedScrollView containerScrollView,
      @NonNull ConstraintLayout countryCodeConstraintLayout,
      @NonNull TextView countryCodeTextView,
      @NonNull TextView countryFlagTextView,
      @NonNull TextView errorMessageTextView,
      @NonNull CustomInputView mobileNumberTextInput,
      @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull MainButtonView submitButton,
      @NonNull CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.addNumberDescriptionTextView = addNumberDescriptionTextView;
    this.addNumberTitleTextView = addNumberTitleTextView;
    this.arrowImageView = arrowImageView;
    this.containerScrollView = containerScrollView;
    this.countryCodeConstraintLayout = countryCodeConstraintLayout;
    this.countryCodeTextView = countryCodeTextView;
    this.countryFlagTextView = countryFlagTextView;
    this.errorMessageTextView = errorMessageTextView;
    this.mobileNumberTextInput = mobileNumberTextInput;
    this.rootConstraintLayout = rootConstraintLayout;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMobileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are dropped because there is no
    // container to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMobileFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the new root rather than parent is returned and
    // bound, and parent only lends its layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_add_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMobileFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the error
    // path below; the first missing view in the order checked is the one reported, so if both
    // arrow_image_view and toolbar were absent the message would name arrow_image_view.
    missingId: {
      id = ViewIds.add_number_description_text_view;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and the result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here instead of reaching the error path.
      TextView addNumberDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (addNumberDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.add_number_title_text_view;
      TextView addNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (addNumberTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.arrow_image_view;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.container_scroll_view;
      NestedScrollView containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = ViewIds.country_code_constraint_layout;
      ConstraintLayout countryCodeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.country_code_text_view;
      TextView countryCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTextView == null) {
        break missingId;
      }

      id = ViewIds.country_flag_text_view;
      TextView countryFlagTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagTextView == null) {
        break missingId;
      }

      id = ViewIds.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = ViewIds.mobile_number_text_input;
      CustomInputView mobileNumberTextInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberTextInput == null) {
        break missingId;
      }

      // This id belongs to the root itself, so it is taken by cast rather than by lookup; a child
      // search would never match the root, and a root of another type throws ClassCastException
      // here.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.submit_button;
      MainButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and rootConstraintLayout receive the same object.
      return new AddMobileFragmentBinding(
          (ConstraintLayout) rootView,
          addNumberDescriptionTextView,
          addNumberTitleTextView,
          arrowImageView,
          containerScrollView,
          countryCodeConstraintLayout,
          countryCodeTextView,
          countryFlagTextView,
          errorMessageTextView,
          mobileNumberTextInput,
          rootConstraintLayout,
          submitButton,
          toolbar);
    }
    // getResourceName turns the id saved by the failed step into its full package:type/entry form,
    // so the message reads like Missing required view with ID: <package>:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and from both inflate overloads, so a layout that lacks any required id
    // fails as soon as the binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
