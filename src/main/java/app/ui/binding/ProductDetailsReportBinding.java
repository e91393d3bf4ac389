/*
 * Binds a product report element whose layout is inflated straight into a caller-supplied parent,
 * so that parent becomes the binding's root. The only inflate method inflates into the parent and
 * then calls bind on that same parent. bind looks up a flag image and a title text view by id and
 * throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailsReportBinding implements ViewBinding {
  /**
   * This is typed as View because it is whatever view was passed to bind or inflate. No cast is
   * applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewFlag;

  @NonNull
  public final TextView textViewReportTitle;

  private ProductDetailsReportBinding(@NonNull View rootView, @NonNull ImageView imageViewFlag,
      @NonNull TextView textViewReportTitle) {
    this.rootView = rootView;
    this.imageViewFlag = imageViewFlag;
    this.textViewReportTitle = textViewReportTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsReportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // LayoutInflater.inflate with a null root would return an unattached tree that bind never
    // sees. The null parent is therefore rejected here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(gr.bribenor.com.clickdelivery.R.layout.view_product_details_report, parent);
    // The two-argument inflate attaches the inflated views under parent, so bind searches parent
    // for them rather than a separately returned view.
    return bind(parent);
  }

  @NonNull
  public static ProductDetailsReportBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out with its id.
    int id;
    // A break leaves id on the failed lookup, and image_view_flag is checked first. That id is
    // reported if neither view is present.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.image_view_flag;
      ImageView imageViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlag == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.text_view_report_title;
      TextView textViewReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportTitle == null) {
        break missingId;
      }

      return new ProductDetailsReportBinding(rootView, imageViewFlag, textViewReportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the readable id for the message and throws Resources.NotFoundException
    // for an id these resources lack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
