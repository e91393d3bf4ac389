/*
 * Binds the order-attribute list item: a ConstraintLayout root holding two CheckBoxes, a divider,
 * an image with a LinearLayout placeholder, title and save-tip TextViews, a DescriptionView
 * subtitle and a RecyclerView of values. bind resolves all nine children before creating the
 * binding, so a binding never holds a null reference. The inflate overloads differ only in whether
 * a parent supplies layout params and, optionally, receives the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;

public final class OrderAttributeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from saveTipCheckbox; the two are found under separate ids and are not linked by this
   * class.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * Typed as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout imageViewPlaceHolder;

  @NonNull
  public final CheckBox saveTipCheckbox;

  @NonNull
  public final TextView saveTipDescription;

  @NonNull
  public final DescriptionView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Only the reference is bound; no adapter or layout manager is set here, so the caller supplies
   * them.
   */
  @NonNull
  public final RecyclerView valuesRecyclerView;

  /**
   * Private; every argument comes from a successful lookup in bind, so none is null.
   */
  private OrderAttributeItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull View divider, @NonNull ImageView imageView,
      @NonNull LinearLayout imageViewPlaceHolder, @NonNull CheckBox saveTipCheckbox,
      @NonNull TextView saveTipDescription, @NonNull DescriptionView subtitle,
      @NonNull TextView title, @NonNull RecyclerView valuesRecyclerView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.imageView = imageView;
    this.imageViewPlaceHolder = imageViewPlaceHolder;
    this.saveTipCheckbox = saveTipCheckbox;
    this.saveTipDescription = saveTipDescription;
    this.subtitle = subtitle;
    this.title = title;
    this.valuesRecyclerView = valuesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached item with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the view serves as a RecyclerView item, pass the parent with attachToParent false,
    // since RecyclerView attaches item views itself.
    View root = inflater.inflate(LayoutIds.list_item_order_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAttributeItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be named in the error.
    int id;
    // Nine lookups run in declaration order. For example, if both save-tip views are missing, the
    // first four succeed and the error names save_tip_checkbox, never save_tip_description.
    missingId: {
      id = ViewIds.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.imageViewPlaceHolder;
      LinearLayout imageViewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceHolder == null) {
        break missingId;
      }

      id = ViewIds.save_tip_checkbox;
      CheckBox saveTipCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveTipCheckbox == null) {
        break missingId;
      }

      id = ViewIds.save_tip_description;
      TextView saveTipDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveTipDescription == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      DescriptionView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.valuesRecyclerView;
      RecyclerView valuesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (valuesRecyclerView == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; any other root throws ClassCastException
      // even when all nine children were found.
      return new OrderAttributeItemBinding((ConstraintLayout) rootView, checkbox, divider, imageView,
          imageViewPlaceHolder, saveTipCheckbox, saveTipDescription, subtitle, title,
          valuesRecyclerView);
    }
    // getResourceName turns the failing int id into its package:type/entry name; an id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
