/*
 * Binds a panel layout that is inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root and the panel's views end up as its children. Only the
 * two-argument inflate exists because a parent is required; bind then looks up the three required
 * views beneath whatever view it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/** Layout binding implementation for file: view_jalnetec_bottom_panel.xml. */
public final class JalnetecBottomPanelBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, not a view created from the layout.
   */
  @NonNull private final View rootView;

  @NonNull public final AnimatedAssetView jalnetecAnimatedAssetView;

  @NonNull public final TextView jalnetecDescriptionTextView;

  @NonNull public final TextView jalnetecTimerTextView;

  private JalnetecBottomPanelBinding(
      @NonNull View rootView,
      @NonNull AnimatedAssetView jalnetecAnimatedAssetView,
      @NonNull TextView jalnetecDescriptionTextView,
      @NonNull TextView jalnetecTimerTextView) {
    this.rootView = rootView;
    this.jalnetecAnimatedAssetView = jalnetecAnimatedAssetView;
    this.jalnetecDescriptionTextView = jalnetecDescriptionTextView;
    this.jalnetecTimerTextView = jalnetecTimerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecBottomPanelBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects null up front, since the parent is both the attach target and the view bound below.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; its return value is ignored
    // because bind works on parent.
    inflater.inflate(LayoutIds.view_jalnetec_bottom_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static JalnetecBottomPanelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Lookups walk the parent's children in order, so an earlier child of parent that already uses
    // one of these ids would be matched instead of the panel's view.
    missingId: {
      id = ViewIds.jalnetec_animated_asset_view;
      AnimatedAssetView jalnetecAnimatedAssetView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecAnimatedAssetView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_description_text_view;
      TextView jalnetecDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_timer_text_view;
      TextView jalnetecTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerTextView == null) {
        break missingId;
      }

      return new JalnetecBottomPanelBinding(
          rootView, jalnetecAnimatedAssetView, jalnetecDescriptionTextView, jalnetecTimerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
