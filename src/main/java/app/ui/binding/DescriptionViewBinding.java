/*
 * Wraps the view tree of a description layout whose root is a LinearLayout and exposes its two
 * text views as fields. Either inflate overload builds the tree and passes it to bind. bind looks
 * up each required child by id and returns a filled binding. If a child is absent, it throws
 * instead, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DescriptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView moreTextView;

  /**
   * This is the same LinearLayout object as rootView, because bind casts the root itself rather
   * than looking up a child view for this field.
   */
  @NonNull
  public final LinearLayout textInputViewLayoutCommentBox;

  private DescriptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView moreTextView,
      @NonNull LinearLayout textInputViewLayoutCommentBox) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.moreTextView = moreTextView;
    this.textInputViewLayoutCommentBox = textInputViewLayoutCommentBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but does not add
    // the view to it. The addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.R.layout.view_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionViewBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out with its id.
    int id;
    // The labeled block lets every failed null check jump past the return to the throw below, with
    // id still holding the id that failed. If both views are absent, descriptionTextView is the
    // one reported, because it is checked first.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.moreTextView;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      // No lookup happens here, so this field cannot fail. A root that is not a LinearLayout fails
      // on this cast with ClassCastException.
      LinearLayout textInputViewLayoutCommentBox = (LinearLayout) rootView;

      return new DescriptionViewBinding((LinearLayout) rootView, descriptionTextView, moreTextView,
          textInputViewLayoutCommentBox);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
