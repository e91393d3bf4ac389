/*
 * Binds the student landing screen layout: a FrameLayout root with a toolbar, cover image, motion
 * layout, list, skeleton placeholder and proceed button. inflate builds fragment_student_landing
 * and passes the root to bind. bind looks up nine required descendants in a fixed order and passes
 * them to the private constructor. The first lookup that fails ends binding with a
 * NullPointerException naming that ID, so the order of the steps decides which missing view gets
 * reported. The instance keeps only these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

public final class StudentLandingFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as plain View, so bind only requires that some view with this ID exists, whatever its
   * class.
   */
  @NonNull
  public final View elevationView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final MainButtonView proceedButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerView skeleton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Also a plain View, with the same existence-only requirement as elevationView.
   */
  @NonNull
  public final View toolbarView;

  private StudentLandingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull View elevationView,
      @NonNull ImageView imageViewCover, @NonNull MotionLayout motionLayout,
      @NonNull MainButtonView proceedButton, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerView skeleton, @NonNull TextView toolbarTitle, @NonNull View toolbarView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.elevationView = elevationView;
    this.imageViewCover = imageViewCover;
    this.motionLayout = motionLayout;
    this.proceedButton = proceedButton;
    this.recyclerView = recyclerView;
    this.skeleton = skeleton;
    this.toolbarTitle = toolbarTitle;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_student_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentLandingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same pattern: set id, search the root's descendants, break to
    // the throw if the result is null.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      // The lookup does not check the view's class, so a layout view of another class with this ID
      // is not caught by the null test.
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.proceedButton;
      MainButtonView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeleton;
      ShimmerView skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and runs only after all nine lookups succeed.
      return new StudentLandingFragmentBinding((FrameLayout) rootView, backButton, elevationView,
          imageViewCover, motionLayout, proceedButton, recyclerView, skeleton, toolbarTitle,
          toolbarView);
    }
    // Example: if only skeleton is missing, the first six lookups succeed, id is R.id.skeleton,
    // and the two lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
