/*
 * Holds typed references to the views of the layout inflated from R.layout.activity_tutorial. The
 * inflate overloads inflate the layout and pass its root to bind, while bind alone can wrap an
 * existing tree. bind treats the root itself as one named view and finds six children by id in a
 * fixed order. It returns a complete binding, or throws naming the first id that is absent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;

public final class ActivityTutorialBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as activityTutorialRoot, since bind uses the passed root
   * for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityTutorialRoot;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnContinueInsideScroll;

  @NonNull
  public final AppCompatImageView imgBanner;

  @NonNull
  public final LinearLayout layoutBottomButtonsInsideScroll;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final CustomScrollView tutorialScrollView;

  public ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTutorialRoot, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnContinueInsideScroll, @NonNull AppCompatImageView imgBanner,
      @NonNull LinearLayout layoutBottomButtonsInsideScroll, @NonNull FrameLayout layoutContent,
      @NonNull CustomScrollView tutorialScrollView) {
    this.rootView = rootView;
    this.activityTutorialRoot = activityTutorialRoot;
    this.btnBack = btnBack;
    this.btnContinueInsideScroll = btnContinueInsideScroll;
    this.imgBanner = imgBanner;
    this.layoutBottomButtonsInsideScroll = layoutBottomButtonsInsideScroll;
    this.layoutContent = layoutContent;
    this.tutorialScrollView = tutorialScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    // Attaching by hand needs a non-null parent when attachToParent is true; otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before the null test, so leaving this labeled block carries the
    // missing view's id to the error path.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout activityTutorialRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The resource entry differs in form from the field name, so a missing view here is reported
      // under the resource name btnContinue_inside_scroll, not the field name.
      id = R.ViewIds.btnContinue_inside_scroll;
      AppCompatButton btnContinueInsideScroll = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueInsideScroll == null) {
        break missingId;
      }

      id = R.ViewIds.imgBanner;
      AppCompatImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.ViewIds.layoutBottomButtonsInsideScroll;
      LinearLayout layoutBottomButtonsInsideScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtonsInsideScroll == null) {
        break missingId;
      }

      id = R.ViewIds.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.ViewIds.tutorialScrollView;
      CustomScrollView tutorialScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialScrollView == null) {
        break missingId;
      }

      // Reached only when all six child lookups found their views.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, activityTutorialRoot, btnBack,
          btnContinueInsideScroll, imgBanner, layoutBottomButtonsInsideScroll, layoutContent,
          tutorialScrollView);
    }
    // getResourceName yields a name of the form package:id/entry for the message; an id unknown to
    // the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
