/*
 * Binds the info sheet layout, a LinearLayout root with four required child views. bind walks
 * those children in a fixed order and casts each to its widget type. It builds the binding only
 * when all four are present; otherwise it throws a NullPointerException naming the first missing
 * ID. The inflate overloads only create the view tree and pass its root to bind, so the root and
 * the four children stay fixed for the life of each instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecInlineTiersView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout resource {@code R.layout.layout_bottom_sheet_jalnetec_info}. Use a
 * {@link #inflate} method to create a new instance.
 */
public final class JalnetecInfoSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jalnetecInfoImageView;

  @NonNull
  public final MainButtonView jalnetecOkBtn;

  @NonNull
  public final TextView jalnetecSubtitle;

  /**
   * Typed as JalnetecInlineTiersView, so the view under this ID must be that class or a subclass,
   * or the cast in bind fails.
   */
  @NonNull
  public final JalnetecInlineTiersView jalnetecTiersView;

  private JalnetecInfoSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView jalnetecInfoImageView, @NonNull MainButtonView jalnetecOkBtn,
      @NonNull TextView jalnetecSubtitle, @NonNull JalnetecInlineTiersView jalnetecTiersView) {
    this.rootView = rootView;
    this.jalnetecInfoImageView = jalnetecInfoImageView;
    this.jalnetecOkBtn = jalnetecOkBtn;
    this.jalnetecSubtitle = jalnetecSubtitle;
    this.jalnetecTiersView = jalnetecTiersView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalnetecInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true, because the root is added by addView
    // below. This gives the same layout params as inflating into the parent while keeping the
    // returned view as the inflated root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_jalnetec_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalnetecInfoSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // The lookup order decides which view is named when several are absent: the image view is
    // checked first and the tiers view last.
    missingId: {
      id = ViewIds.jalnetec_info_image_view;
      ImageView jalnetecInfoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecInfoImageView == null) {
        break missingId;
      }

      id = ViewIds.jalnetecOkBtn;
      // A view of another class under this ID raises a ClassCastException rather than the
      // missing-view error.
      MainButtonView jalnetecOkBtn = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecOkBtn == null) {
        break missingId;
      }

      id = ViewIds.jalnetecSubtitle;
      TextView jalnetecSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecSubtitle == null) {
        break missingId;
      }

      id = ViewIds.jalnetecTiersView;
      JalnetecInlineTiersView jalnetecTiersView = (JalnetecInlineTiersView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTiersView == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, and the root must be a LinearLayout for
      // this cast.
      return new JalnetecInfoSheetBinding((LinearLayout) rootView, jalnetecInfoImageView, jalnetecOkBtn,
          jalnetecSubtitle, jalnetecTiersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
