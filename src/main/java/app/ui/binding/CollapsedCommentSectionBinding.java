/*
 * Binds a collapsed comment section whose root is a ConstraintLayout and exposes a title text, a
 * preview text and an image as typed fields. The inflate overloads create the tree and pass its
 * root to bind. bind looks the children up in turn, returns a binding once all three are found,
 * and otherwise throws an exception naming the first missing view. Instances come only from
 * inflate or bind, because the constructor is private.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class CollapsedCommentSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentSectionCommentPreviewTextView;

  @NonNull
  public final TextView commentSectionTitleTextView;

  /**
   * This field is named after its view id, imageView2, and holds an ImageView that bind requires
   * to be present.
   */
  @NonNull
  public final ImageView imageView2;

  private CollapsedCommentSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentSectionCommentPreviewTextView,
      @NonNull TextView commentSectionTitleTextView, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.commentSectionCommentPreviewTextView = commentSectionCommentPreviewTextView;
    this.commentSectionTitleTextView = commentSectionTitleTextView;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsedCommentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsedCommentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The view is added to parent by the addView call
    // below, and only when asked, in which case parent must not be null.
    View root = inflater.inflate(LayoutIds.view_collapsed_comment_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsedCommentSectionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The preview text is looked up first. If it is missing, the method breaks immediately with
      // id set to commentSectionCommentPreviewTextView, and the title and image are never
      // searched.
      id = ViewIds.commentSectionCommentPreviewTextView;
      TextView commentSectionCommentPreviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentSectionCommentPreviewTextView == null) {
        break missingId;
      }

      id = ViewIds.commentSectionTitleTextView;
      TextView commentSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentSectionTitleTextView == null) {
        break missingId;
      }

      // This is the last lookup. If it fails, the message names imageView2 even though the two
      // text views were found.
      id = ViewIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type causes a ClassCastException
      // here instead of the missing-view exception.
      return new CollapsedCommentSectionBinding((ConstraintLayout) rootView,
          commentSectionCommentPreviewTextView, commentSectionTitleTextView, imageView2);
    }
    // The path down to the throw is reached only through a break, so id always names a child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
