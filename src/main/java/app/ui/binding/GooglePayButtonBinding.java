/*
 * Wraps a layout whose root is a single FrameLayout and exposes that root through both getRoot and
 * googlePayButtonLayout. inflate builds the layout and passes it to bind. bind looks up no
 * children, so the only ways it can fail are a null view or a root of another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class GooglePayButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; the layout has no separate child behind this field.
   */
  @NonNull
  public final FrameLayout googlePayButtonLayout;

  private GooglePayButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout googlePayButtonLayout) {
    this.rootView = rootView;
    this.googlePayButtonLayout = googlePayButtonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglePayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglePayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pay_with_googlepay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglePayButtonBinding bind(@NonNull View rootView) {
    // There are no child lookups and so no id to report, so a null view is rejected by this
    // explicit check with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout googlePayButtonLayout = (FrameLayout) rootView;

    return new GooglePayButtonBinding((FrameLayout) rootView, googlePayButtonLayout);
  }
}
