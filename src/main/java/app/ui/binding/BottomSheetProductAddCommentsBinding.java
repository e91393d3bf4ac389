/*
 * Wraps the product-comment bottom sheet layout and gives non-null, typed access to its close
 * button, add-comment button, comment box and title. Both inflate overloads build the view tree
 * and pass it to bind. bind finds every required child and throws if any is absent, so a binding
 * that is returned always holds all four views. The fields are final, and only bind reaches the
 * private constructor.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.SecondaryButtonView;

public final class BottomSheetProductAddCommentsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecondaryButtonView closeButton;

  @NonNull
  public final MainButtonView productAddCommentButton;

  @NonNull
  public final CustomCommentBox productCommentBox;

  @NonNull
  public final TextView title;

  private BottomSheetProductAddCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryButtonView closeButton,
      @NonNull MainButtonView productAddCommentButton,
      @NonNull CustomCommentBox productCommentBox, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.productAddCommentButton = productAddCommentButton;
    this.productCommentBox = productCommentBox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductAddCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductAddCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflated root itself is
    // returned and the parent only supplies its layout params.
    View root = inflater.inflate(LayoutIds.bottom_sheet_product_add_comments, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductAddCommentsBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    missingId: {
      id = ViewIds.closeButton;
      SecondaryButtonView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.productAddCommentButton;
      MainButtonView productAddCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (productAddCommentButton == null) {
        break missingId;
      }

      id = ViewIds.productCommentBox;
      CustomCommentBox productCommentBox = ViewBindings.findChildViewById(rootView, id);
      if (productCommentBox == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example when a view from
      // another layout is passed to bind.
      return new BottomSheetProductAddCommentsBinding((LinearLayout) rootView, closeButton,
          productAddCommentButton, productCommentBox, title);
    }
    // Example: if closeButton is found but productAddCommentButton is not, id still holds
    // ViewIds.productAddCommentButton here, so the message names that resource and title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
