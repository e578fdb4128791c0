/*
 * Binds the verified-success screen. The inflate overloads inflate
 * R.layout.activity_verified_success and pass the root to bind. bind keeps the root as both
 * rootView and activityVerifiedSuccessLayout, then finds six children under it: a Lottie animation
 * view, a button, an image, a LinearLayoutCompat container and two texts. Any missing child stops
 * binding with a NullPointerException that names its resource, and nothing is returned.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;

public final class ActivityVerifiedSuccessBinding implements ViewBinding {
  /**
   * This is the same object as activityVerifiedSuccessLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityVerifiedSuccessLayout;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat successContainer;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ActivityVerifiedSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityVerifiedSuccessLayout,
      @NonNull LottieAnimationView animView, @NonNull AppCompatButton btn,
      @NonNull ImageView imageView, @NonNull LinearLayoutCompat successContainer,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.activityVerifiedSuccessLayout = activityVerifiedSuccessLayout;
    this.animView = animView;
    this.btn = btn;
    this.imageView = imageView;
    this.successContainer = successContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets suitable layout params, while attaching waits for the
    // explicit addView below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_verified_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    ConstraintLayout activityVerifiedSuccessLayout = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root of the wrong class fails with
    // ClassCastException first. id records each lookup in turn so the failure path can report it.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, animView first and tvTitle
      // last. When two children are missing, the earlier one in this order is the one named.
      id = R.ViewIds.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.ViewIds.successContainer;
      LinearLayoutCompat successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root goes into both of the first two
      // parameters.
      return new ActivityVerifiedSuccessBinding((ConstraintLayout) rootView,
          activityVerifiedSuccessLayout, animView, btn, imageView, successContainer, tvDescription,
          tvTitle);
    }
    // For example, if animView, btn and imageView are found but successContainer is not, id holds
    // R.ViewIds.successContainer. getResourceName turns it into the package:id/successContainer
    // form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
