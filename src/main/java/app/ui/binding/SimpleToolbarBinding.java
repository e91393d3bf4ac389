/*
 * Binds the simple toolbar layout, a ConstraintLayout root holding image views, text views, nested
 * ConstraintLayouts and a plain elevation view. bind looks up ten children by ID but takes
 * simpleToolbarView straight from the root, so that field and getRoot return the same object.
 * Lookups run in a fixed order, and the first absent ID ends binding with a NullPointerException
 * naming it. The inflate overloads inflate the layout, add it to a parent when asked, and then
 * call bind on the new root.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout resource {@code R.layout.view_simple_toolbar}. Use a {@link
 * #inflate} method to create a new instance.
 */
public final class SimpleToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtnToolbarSimpleView;

  @NonNull
  public final ImageView closeBtnToolbarSimpleView;

  /**
   * A plain View with no cast in bind, so the layout may use any view type under this ID.
   */
  @NonNull
  public final View elevationView;

  @NonNull
  public final TextView endTitleToolbarSimpleView;

  /**
   * Found by ID inside the root, so it is a ConstraintLayout separate from rootView and
   * simpleToolbarView.
   */
  @NonNull
  public final ConstraintLayout mainView;

  /**
   * The same instance as rootView; bind assigns it from the root rather than finding it by ID.
   */
  @NonNull
  public final ConstraintLayout simpleToolbarView;

  /**
   * The view under titleToolbarSimpleView must be an AutoResizeTextView, or the cast in bind
   * throws.
   */
  @NonNull
  public final AutoResizeTextView titleToolbarSimpleView;

  @NonNull
  public final ConstraintLayout toolbarSubtitleContainerLayout;

  @NonNull
  public final TextView toolbarSubtitleFirstTextView;

  @NonNull
  public final ImageView toolbarSubtitleImageView;

  @NonNull
  public final TextView toolbarSubtitleSecondTextView;

  /**
   * When called from bind, rootView and simpleToolbarView arrive as the same object.
   */
  private SimpleToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtnToolbarSimpleView, @NonNull ImageView closeBtnToolbarSimpleView,
      @NonNull View elevationView, @NonNull TextView endTitleToolbarSimpleView,
      @NonNull ConstraintLayout mainView, @NonNull ConstraintLayout simpleToolbarView,
      @NonNull AutoResizeTextView titleToolbarSimpleView,
      @NonNull ConstraintLayout toolbarSubtitleContainerLayout,
      @NonNull TextView toolbarSubtitleFirstTextView, @NonNull ImageView toolbarSubtitleImageView,
      @NonNull TextView toolbarSubtitleSecondTextView) {
    this.rootView = rootView;
    this.backBtnToolbarSimpleView = backBtnToolbarSimpleView;
    this.closeBtnToolbarSimpleView = closeBtnToolbarSimpleView;
    this.elevationView = elevationView;
    this.endTitleToolbarSimpleView = endTitleToolbarSimpleView;
    this.mainView = mainView;
    this.simpleToolbarView = simpleToolbarView;
    this.titleToolbarSimpleView = titleToolbarSimpleView;
    this.toolbarSubtitleContainerLayout = toolbarSubtitleContainerLayout;
    this.toolbarSubtitleFirstTextView = toolbarSubtitleFirstTextView;
    this.toolbarSubtitleImageView = toolbarSubtitleImageView;
    this.toolbarSubtitleSecondTextView = toolbarSubtitleSecondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the toolbar detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, and the root is returned
    // uncast. addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_simple_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // Each null lookup jumps past the return to the throw, with id naming the view that failed.
    missingId: {
      id = ViewIds.backBtnToolbarSimpleView;
      ImageView backBtnToolbarSimpleView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtnToolbarSimpleView == null) {
        break missingId;
      }

      id = ViewIds.closeBtnToolbarSimpleView;
      ImageView closeBtnToolbarSimpleView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtnToolbarSimpleView == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.endTitleToolbarSimpleView;
      TextView endTitleToolbarSimpleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTitleToolbarSimpleView == null) {
        break missingId;
      }

      // This is the last lookup before the root is cast to ConstraintLayout. A root of any other
      // type fails with a ClassCastException right after it, before the title and subtitle views
      // are checked.
      id = ViewIds.mainView;
      ConstraintLayout mainView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The root layout itself serves as the toolbar view.
      ConstraintLayout simpleToolbarView = (ConstraintLayout) rootView;

      id = ViewIds.titleToolbarSimpleView;
      AutoResizeTextView titleToolbarSimpleView = (AutoResizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarSimpleView == null) {
        break missingId;
      }

      id = ViewIds.toolbarSubtitleContainerLayout;
      ConstraintLayout toolbarSubtitleContainerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleContainerLayout == null) {
        break missingId;
      }

      // The subtitle row's three views and their container are all required, so a layout that
      // leaves any of them out cannot be bound.
      id = ViewIds.toolbarSubtitleFirstTextView;
      TextView toolbarSubtitleFirstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleFirstTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarSubtitleImageView;
      ImageView toolbarSubtitleImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleImageView == null) {
        break missingId;
      }

      id = ViewIds.toolbarSubtitleSecondTextView;
      TextView toolbarSubtitleSecondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleSecondTextView == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; it is the same object already held in
      // simpleToolbarView.
      return new SimpleToolbarBinding((ConstraintLayout) rootView, backBtnToolbarSimpleView,
          closeBtnToolbarSimpleView, elevationView, endTitleToolbarSimpleView, mainView,
          simpleToolbarView, titleToolbarSimpleView, toolbarSubtitleContainerLayout,
          toolbarSubtitleFirstTextView, toolbarSubtitleImageView, toolbarSubtitleSecondTextView);
    }
    // getResourceName gives the full resource name for id, the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
