/*
 * Binds the view_allergens layout, a LinearLayout root, to that root and one required text view.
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

import gr.bribenor.com.clickdelivery.R;

public final class ViewAllergensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allergenContainerView;

  @NonNull
  public final TextView allergensText;

  private ViewAllergensBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allergenContainerView, @NonNull TextView allergensText) {
    this.rootView = rootView;
    this.allergenContainerView = allergenContainerView;
    this.allergensText = allergensText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllergensBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllergensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root; attachToParent true needs a non-null parent
    // for addView below.
    View root = inflater.inflate(R.layout.view_allergens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllergensBinding bind(@NonNull View rootView) {
    // The root doubles as allergenContainerView and is cast before any lookup, so a root that is
    // not a LinearLayout throws ClassCastException before the text is checked.
    LinearLayout allergenContainerView = (LinearLayout) rootView;

    // With a single required child there is no labeled block; the check and the throw sit inline.
    int id = R.id.allergensText;
    TextView allergensText = ViewBindings.findChildViewById(rootView, id);
    if (allergensText == null) {
      // For an absent text, getResourceName yields a name ending in id/allergensText for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewAllergensBinding((LinearLayout) rootView, allergenContainerView, allergensText);
  }
}
