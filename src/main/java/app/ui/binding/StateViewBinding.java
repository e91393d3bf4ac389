/*
 * Binds a layout that is inflated straight into a caller-supplied parent, which then serves as the
 * binding's root. There is only one inflate overload, and it requires a parent: the layout's views
 * are attached to that parent, and bind searches them under it. bind finds two guidelines, an
 * animated view, a button and a text by id. The first one missing causes a NullPointerException
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class StateViewBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast. When built through inflate, it is the parent passed in
   * rather than a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AnimatedAssetView stateAnimationView;

  @NonNull
  public final MainButtonView stateButtonView;

  @NonNull
  public final TextView stateTextView;

  private StateViewBinding(@NonNull View rootView, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull AnimatedAssetView stateAnimationView,
      @NonNull MainButtonView stateButtonView, @NonNull TextView stateTextView) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.stateAnimationView = stateAnimationView;
    this.stateButtonView = stateButtonView;
    this.stateTextView = stateTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent fails here with a named exception
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // unused, because the children are looked up under parent next.
    inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.view_state, parent);
    // parent becomes the root, so getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static StateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // The lookup order is endGuideline, startGuideline, stateAnimationView, stateButtonView,
    // stateTextView. If only stateButtonView is absent, the break leaves id on it, and
    // stateTextView is never checked.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.stateAnimationView;
      AnimatedAssetView stateAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (stateAnimationView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.stateButtonView;
      MainButtonView stateButtonView = ViewBindings.findChildViewById(rootView, id);
      if (stateButtonView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.stateTextView;
      TextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      // No cast is applied, so any View works as the root as long as all five ids are found
      // beneath it.
      return new StateViewBinding(rootView, endGuideline, startGuideline, stateAnimationView,
          stateButtonView, stateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id on the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
