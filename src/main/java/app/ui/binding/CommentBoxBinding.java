/*
 * Binds the comment box layout: inflate builds view_comment_box, and bind looks up the edit field,
 * its hint label and the surrounding layout under the FrameLayout root. The three lookups run in a
 * fixed order, and the first one that fails stops binding with an error naming that ID. The
 * instance only holds the references; text and hint state live in the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class CommentBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final TextView commentHint;

  @NonNull
  public final RelativeLayout textInputViewLayoutCommentBox;

  private CommentBoxBinding(@NonNull FrameLayout rootView, @NonNull EditText commentEditText,
      @NonNull TextView commentHint, @NonNull RelativeLayout textInputViewLayoutCommentBox) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.commentHint = commentHint;
    this.textInputViewLayoutCommentBox = textInputViewLayoutCommentBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, and addView below attaches it only when asked; a
    // null parent then throws.
    View root = inflater.inflate(R.layout.view_comment_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that on a break it names the view that was not found.
    missingId: {
      id = R.id.commentEditText;
      // Example: if the layout lacks commentEditText, this returns null and the break leaves id as
      // R.id.commentEditText, so neither later lookup runs.
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentHint;
      TextView commentHint = ViewBindings.findChildViewById(rootView, id);
      if (commentHint == null) {
        break missingId;
      }

      id = R.id.textInputViewLayoutCommentBox;
      RelativeLayout textInputViewLayoutCommentBox = ViewBindings.findChildViewById(rootView, id);
      if (textInputViewLayoutCommentBox == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here, after
      // all lookups succeed.
      return new CommentBoxBinding((FrameLayout) rootView, commentEditText, commentHint,
          textInputViewLayoutCommentBox);
    }
    // getResourceName turns the failing ID into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
