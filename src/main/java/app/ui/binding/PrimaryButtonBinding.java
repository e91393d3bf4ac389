/*
 * Inflates primary_button or wraps an existing one. The layout root is the Button, so rootView and
 * button hold the same object and there are no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.primary_button, whose root is the button itself.
 */
public final class PrimaryButtonBinding implements ViewBinding {
  private final Button rootView;

  public final Button button;

  private PrimaryButtonBinding(Button rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public Button getRoot() {
    return rootView;
  }

  public static PrimaryButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrimaryButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params, and attaching happens just below. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrimaryButtonBinding bind(View rootView) {
    // Casting null would succeed silently, so null is rejected here with a message naming the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a Button.
    Button button = (Button) rootView;
    return new PrimaryButtonBinding(button, button);
  }
}
