/*
 * Binds a screen made of a CustomSimpleToolbar, a WebView and a ProgressWheel inside a
 * ConstraintLayout. inflate creates the views and passes the root to bind. bind looks up the
 * progress view, the toolbar and the web view in that order, and throws naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ProgressWheel comes from the imported progress library, and the cast in bind requires exactly
   * that class under this id.
   */
  @NonNull
  public final ProgressWheel progressView;

  @NonNull
  public final CustomSimpleToolbar toolbarView;

  /**
   * A WebView found beneath the root. The holder only keeps the reference and does no page loading
   * itself.
   */
  @NonNull
  public final WebView webContainerView;

  private SimpleWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWheel progressView, @NonNull CustomSimpleToolbar toolbarView,
      @NonNull WebView webContainerView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.toolbarView = toolbarView;
    this.webContainerView = webContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only provides layout parameters. Adding the root is
    // left to the next step.
    View root = inflater.inflate(LayoutIds.view_simple_web_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleWebViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a break reports the missing view.
    int id;
    missingId: {
      // Lookup order decides what is reported: with both the toolbar and the web view absent, the
      // message names toolbarView.
      id = ViewIds.progressView;
      ProgressWheel progressView = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.toolbarView;
      CustomSimpleToolbar toolbarView = (CustomSimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = ViewIds.webContainerView;
      WebView webContainerView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webContainerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a ConstraintLayout.
      return new SimpleWebViewBinding((ConstraintLayout) rootView, progressView, toolbarView,
          webContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
