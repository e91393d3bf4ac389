/*
 * Looks up the eleven required child views of the address verification layout and holds them as
 * typed final fields, with the root kept as a ConstraintLayout. Both inflate overloads build the
 * layout and end in bind, and bind also accepts a view that was inflated elsewhere. bind is the
 * only place an instance is built. It either fills every field or throws, so a returned binding
 * never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AddressTypeSelectionView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class AddressVerificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressTypeSelectionView addressTypeSelectionView;

  @NonNull
  public final MainButtonView addressVerificationButtonConfirm;

  @NonNull
  public final NestedScrollView addressVerificationScrollView;

  @NonNull
  public final CustomSimpleToolbar addressVerificationToolbar;

  @NonNull
  public final CustomInputView addressVerificationViewArea;

  @NonNull
  public final CustomInputView addressVerificationViewCity;

  @NonNull
  public final TextView addressVerificationViewError;

  @NonNull
  public final TextView addressVerificationViewInfo;

  @NonNull
  public final CustomInputView addressVerificationViewNumber;

  @NonNull
  public final CustomInputView addressVerificationViewStreet;

  @NonNull
  public final CustomInputView addressVerificationViewZip;

  /**
   * Private, so bind is the only path to an instance. The arguments are positional and several
   * share a type: five are CustomInputView and two are TextView. A mix-up in the call from bind
   * would therefore compile and wire the wrong view to a field.
   */
  private AddressVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressTypeSelectionView addressTypeSelectionView,
      @NonNull MainButtonView addressVerificationButtonConfirm,
      @NonNull NestedScrollView addressVerificationScrollView,
      @NonNull CustomSimpleToolbar addressVerificationToolbar,
      @NonNull CustomInputView addressVerificationViewArea,
      @NonNull CustomInputView addressVerificationViewCity,
      @NonNull TextView addressVerificationViewError, @NonNull TextView addressVerificationViewInfo,
      @NonNull CustomInputView addressVerificationViewNumber,
      @NonNull CustomInputView addressVerificationViewStreet,
      @NonNull CustomInputView addressVerificationViewZip) {
    this.rootView = rootView;
    this.addressTypeSelectionView = addressTypeSelectionView;
    this.addressVerificationButtonConfirm = addressVerificationButtonConfirm;
    this.addressVerificationScrollView = addressVerificationScrollView;
    this.addressVerificationToolbar = addressVerificationToolbar;
    this.addressVerificationViewArea = addressVerificationViewArea;
    this.addressVerificationViewCity = addressVerificationViewCity;
    this.addressVerificationViewError = addressVerificationViewError;
    this.addressVerificationViewInfo = addressVerificationViewInfo;
    this.addressVerificationViewNumber = addressVerificationViewNumber;
    this.addressVerificationViewStreet = addressVerificationViewStreet;
    this.addressVerificationViewZip = addressVerificationViewZip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left off here and done by addView below, so the view is added at most once. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_address_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressVerificationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so after a
    // break it names exactly the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, skips the constructor and falls
    // through to the exception below. Lookups run in field order, so only the first missing view
    // is reported even when several are absent.
    missingId: {
      id = ViewIds.address_type_selection_view;
      // findChildViewById searches under rootView and returns a generic result that is cast to
      // this local's type. A view with this id but another class fails with ClassCastException
      // rather than reaching the null check.
      AddressTypeSelectionView addressTypeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeSelectionView == null) {
        break missingId;
      }

      id = ViewIds.address_verification_button_confirm;
      MainButtonView addressVerificationButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationButtonConfirm == null) {
        break missingId;
      }

      id = ViewIds.address_verification_scroll_view;
      NestedScrollView addressVerificationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationScrollView == null) {
        break missingId;
      }

      id = ViewIds.address_verification_toolbar;
      CustomSimpleToolbar addressVerificationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationToolbar == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_area;
      CustomInputView addressVerificationViewArea = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewArea == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_city;
      CustomInputView addressVerificationViewCity = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewCity == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_error;
      TextView addressVerificationViewError = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewError == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_info;
      TextView addressVerificationViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewInfo == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_number;
      CustomInputView addressVerificationViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewNumber == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_street;
      CustomInputView addressVerificationViewStreet = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewStreet == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_zip;
      CustomInputView addressVerificationViewZip = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewZip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The layout's root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new AddressVerificationBinding((ConstraintLayout) rootView, addressTypeSelectionView,
          addressVerificationButtonConfirm, addressVerificationScrollView,
          addressVerificationToolbar, addressVerificationViewArea, addressVerificationViewCity,
          addressVerificationViewError, addressVerificationViewInfo,
          addressVerificationViewNumber, addressVerificationViewStreet,
          addressVerificationViewZip);
    }
    // Turns the numeric id into its resource name for the message. For example, if the toolbar
    // lookup returned null, id still holds ViewIds.address_verification_toolbar and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
