/*
 * Binds a bottom sheet layout with a ConstraintLayout root to typed fields for its two guidelines,
 * info text, OrderInfoItemView address row, MainButtonView submit button and title. Both inflate
 * overloads create the layout unattached, optionally add it to a parent, and pass it to bind. bind
 * resolves every child in a fixed order and is the only caller of the private constructor. When
 * any child is absent, bind throws instead of returning, so all six fields of a returned binding
 * are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView;

public final class EditAddressPinSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helpers that other views constrain to. They are looked up like
   * any child and must be present.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final OrderInfoItemView orderInfoAddress;

  @NonNull
  public final MainButtonView submitButton;

  @NonNull
  public final TextView title;

  private EditAddressPinSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView infoTextView, @NonNull OrderInfoItemView orderInfoAddress,
      @NonNull MainButtonView submitButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.infoTextView = infoTextView;
    this.orderInfoAddress = orderInfoAddress;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static EditAddressPinSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddressPinSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not the parent, comes back for bind. The
    // parent, if non-null, only shapes layout params until addView below. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_address_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressPinSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was being looked up.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.order_info_address;
      OrderInfoItemView orderInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoAddress == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MainButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, which throws ClassCastException if bind gets a
      // view that is not a ConstraintLayout.
      return new EditAddressPinSheetBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, infoTextView, orderInfoAddress, submitButton, title);
    }
    // Example: a view whose submit_button is absent passes the guideline, info and address checks
    // and breaks on submit_button. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
