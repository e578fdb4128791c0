/*
 * Binds the one-click activation finished screen's button, animation, image, text, guideline and
 * container views to final fields of one binding object. inflate builds
 * R.layout.activity_one_click_activation_finished and delegates to bind. bind looks up each child
 * in a fixed order and constructs the binding only when every one of them is found. The root
 * ConstraintLayout is exposed both through getRoot and as oneClickActivationFinishedLayout. A
 * missing child makes bind throw a NullPointerException that carries that child's resource name.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;

public final class ActivityOneClickActivationFinishedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final LottieAnimationView finishedAnimation;

  @NonNull
  public final AppCompatTextView finishedDescription;

  @NonNull
  public final AppCompatImageView finishedIcon;

  @NonNull
  public final AppCompatTextView finishedTitle;

  /**
   * Guidelines are looked up like any other view, so removing one from the layout makes bind fail
   * even if no code reads the field.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final FrameLayout mediaContainer;

  /**
   * Not a separate child: bind casts the root view and passes it here, so this is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout oneClickActivationFinishedLayout;

  public ActivityOneClickActivationFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull LottieAnimationView finishedAnimation,
      @NonNull AppCompatTextView finishedDescription, @NonNull AppCompatImageView finishedIcon,
      @NonNull AppCompatTextView finishedTitle, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull FrameLayout mediaContainer,
      @NonNull ConstraintLayout oneClickActivationFinishedLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.finishedAnimation = finishedAnimation;
    this.finishedDescription = finishedDescription;
    this.finishedIcon = finishedIcon;
    this.finishedTitle = finishedTitle;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.mediaContainer = mediaContainer;
    this.oneClickActivationFinishedLayout = oneClickActivationFinishedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickActivationFinishedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickActivationFinishedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the choice of attaching in the flag below, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_one_click_activation_finished, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickActivationFinishedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Labeled block: a failed lookup breaks out with id set to the missing view's id; only a
    // complete pass reaches the return inside.
    missingId: {
      // Lookups stop at the first failure in this order, e.g. if btnClose and mediaContainer are
      // both absent, only btnClose is reported.
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.finishedAnimation;
      LottieAnimationView finishedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (finishedAnimation == null) {
        break missingId;
      }

      id = R.id.finishedDescription;
      AppCompatTextView finishedDescription = ViewBindings.findChildViewById(rootView, id);
      if (finishedDescription == null) {
        break missingId;
      }

      id = R.id.finishedIcon;
      AppCompatImageView finishedIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishedIcon == null) {
        break missingId;
      }

      id = R.id.finishedTitle;
      AppCompatTextView finishedTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishedTitle == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // The root is used as-is, with no lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, and again at the constructor call.
      ConstraintLayout oneClickActivationFinishedLayout = (ConstraintLayout) rootView;

      return new ActivityOneClickActivationFinishedBinding((ConstraintLayout) rootView, btnClose,
          finishedAnimation, finishedDescription, finishedIcon, finishedTitle, guidelineLeft,
          guidelineRight, guidelineTop, mediaContainer, oneClickActivationFinishedLayout);
    }
    // Turns the id left by the failed lookup into a package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
