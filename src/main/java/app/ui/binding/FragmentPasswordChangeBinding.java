/*
 * Binds the password-change screen, whose root is a ConstraintLayout. It exposes the message text,
 * scroll container, old- and new-password inputs, submit button, toolbar and toolbar title as
 * non-null fields. inflate builds the tree from the layout and hands it to bind. bind looks up the
 * seven children in a fixed order and throws NullPointerException naming the first one absent, so
 * a binding that is returned never holds a null view. The fields are assigned once in the private
 * constructor, which only bind calls.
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
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class FragmentPasswordChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Both password inputs share the CustomInputView type, so the compiler cannot catch them being
   * swapped; each one comes only from its own id in bind.
   */
  @NonNull
  public final CustomInputView newPasswordTextInputLayout;

  @NonNull
  public final CustomInputView oldPasswordTextInputLayout;

  @NonNull
  public final MainButtonView submitButton;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * Takes the root and the seven children in the same order bind finds them; every argument is
   * required.
   */
  private FragmentPasswordChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTextView, @NonNull NestedScrollView nestedScrollView,
      @NonNull CustomInputView newPasswordTextInputLayout,
      @NonNull CustomInputView oldPasswordTextInputLayout, @NonNull MainButtonView submitButton,
      @NonNull CustomSimpleToolbar toolbar, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.nestedScrollView = nestedScrollView;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
    this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(LayoutIds.fragment_password_change, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then a null parent throws here before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordChangeBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // Lookups run from the message text to the toolbar title, and only the first missing id is
    // reported, so a layout that lacks several views shows them one failure at a time.
    missingId: {
      id = ViewIds.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = ViewIds.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.new_password_text_input_layout;
      CustomInputView newPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.old_password_text_input_layout;
      CustomInputView oldPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTextInputLayout == null) {
        break missingId;
      }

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

      id = ViewIds.toolbar_title_text_view;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPasswordChangeBinding((ConstraintLayout) rootView, messageTextView,
          nestedScrollView, newPasswordTextInputLayout, oldPasswordTextInputLayout, submitButton,
          toolbar, toolbarTitleTextView);
    }
    // getResourceName turns the numeric id left by the failing break into a readable resource
    // name; for example, a missing submit_button is reported by name, and toolbar and
    // toolbar_title_text_view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
