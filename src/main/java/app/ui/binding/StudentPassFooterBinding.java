/*
 * Binds the footer layout LayoutIds.list_item_student_pass_footer, a ConstraintLayout with two
 * text views, so callers hold typed references instead of searching by id. inflate builds the
 * tree. bind checks both children and throws a NullPointerException naming the first absent one,
 * so only a fully resolved tree produces an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class StudentPassFooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView removePassTextView;

  public final TextView termsTextView;

  private StudentPassFooterBinding(final ConstraintLayout rootView,
      final TextView removePassTextView, final TextView termsTextView) {
    this.rootView = rootView;
    this.removePassTextView = removePassTextView;
    this.termsTextView = termsTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * removePassTextView is checked before termsTextView, so with both missing the message carries
   * the resource name of remove_pass_text_view.
   */
  public static StudentPassFooterBinding bind(final View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = ViewIds.remove_pass_text_view;
      TextView removePassTextView = ViewBindings.findChildViewById(rootView, id);
      if (removePassTextView == null) {
        break missingId;
      }

      id = ViewIds.terms_text_view;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      return new StudentPassFooterBinding((ConstraintLayout) rootView, removePassTextView,
          termsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static StudentPassFooterBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving a parent with attachToParent false still lets the inflater take layout params from it
   * while returning a detached root; the root is added to parent only when asked.
   */
  public static StudentPassFooterBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.list_item_student_pass_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
