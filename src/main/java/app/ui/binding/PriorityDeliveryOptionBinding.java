/*
 * Binds view_priority_delivery_option, a ConstraintLayout-rooted row with one RadioButton and
 * three MarkdownView children. inflate creates the row unattached, optionally adds it to a parent,
 * and returns the result of bind. bind resolves description, radioButton, subtitle and title in
 * that order and builds the binding only when all four exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.utils.markdown.MarkdownView;

public final class PriorityDeliveryOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarkdownView description;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final MarkdownView subtitle;

  @NonNull
  public final MarkdownView title;

  /**
   * Three parameters share the MarkdownView type, so description, subtitle and title must be
   * passed in this order; a swap would compile and bind the wrong views.
   */
  private PriorityDeliveryOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarkdownView description, @NonNull RadioButton radioButton,
      @NonNull MarkdownView subtitle, @NonNull MarkdownView title) {
    this.rootView = rootView;
    this.description = description;
    this.radioButton = radioButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriorityDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriorityDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row's own root as the return value handed to bind; parent, when
    // given, only supplies layout params unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.view_priority_delivery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriorityDeliveryOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id in id.
    int id;
    missingId: {
      id = R.id.description;
      // Assigning to MarkdownView casts the found view, so a view of another class under this id
      // throws ClassCastException instead of the NullPointerException reserved for missing ids.
      MarkdownView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MarkdownView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MarkdownView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; it runs only after all four
      // children have been found.
      return new PriorityDeliveryOptionBinding((ConstraintLayout) rootView, description,
          radioButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
