/*
 * Binds the view_main_button layout, a ConstraintLayout holding a button, a divider view and a
 * progress wheel, to typed fields. Each inflate path ends in bind, which requires all three
 * children to be present, in order. bind either returns an instance in which each field is
 * non-null or throws on the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are built only by bind; the root is exposed both as getRoot and as buttonMainRoot.
 */
public final class MainButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonMainButton;

  public final View buttonMainDivider;

  public final ProgressWheel buttonMainProgress;

  /**
   * Identical to rootView: bind fills it with the cast root, not with a child lookup.
   */
  public final ConstraintLayout buttonMainRoot;

  private MainButtonBinding(ConstraintLayout rootView,
      Button buttonMainButton, View buttonMainDivider,
      ProgressWheel buttonMainProgress, ConstraintLayout buttonMainRoot) {
    this.rootView = rootView;
    this.buttonMainButton = buttonMainButton;
    this.buttonMainDivider = buttonMainDivider;
    this.buttonMainProgress = buttonMainProgress;
    this.buttonMainRoot = buttonMainRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns this layout's root; when attaching is asked for,
    // addView on parent does it, and that parent must not be null.
    View root = inflater.inflate(R.layout.view_main_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainButtonBinding bind(View rootView) {
    // A missing child view leaves the block so its resource name can be reported.
    int id;
    // The lookups run button, divider, progress, so if the divider and the progress wheel are both
    // missing, the divider's resource name is reported because it is checked first.
    missingId: {
      id = R.id.button_main_button;
      Button buttonMainButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonMainButton == null) {
        break missingId;
      }

      id = R.id.button_main_divider;
      // Typed as View with no cast, so any view class carrying this id is accepted.
      View buttonMainDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainDivider == null) {
        break missingId;
      }

      id = R.id.button_main_progress;
      ProgressWheel buttonMainProgress = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
      if (buttonMainProgress == null) {
        break missingId;
      }

      // A cast, not a lookup: the root has no missing-view check and fails with a
      // ClassCastException if it is not a ConstraintLayout.
      ConstraintLayout buttonMainRoot = (ConstraintLayout) rootView;

      return new MainButtonBinding((ConstraintLayout) rootView, buttonMainButton,
          buttonMainDivider, buttonMainProgress, buttonMainRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
