/*
 * Builds a typed holder for the splash screen layout. inflate creates the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id and passes
 * them, with the root, to the constructor. A binding is returned only once every child has been
 * found; otherwise an exception names the first missing view's id. The root ConstraintLayout
 * serves both as getRoot and as the activitySplashRoot field.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;

@SuppressWarnings("unused") public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the inflated root for both fields.
   */
  @NonNull
  public final ConstraintLayout activitySplashRoot;

  @NonNull
  public final LottieAnimationView animLottie;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivSplashGoToQRCODE;

  @NonNull
  public final LinearLayout splashGoToQRCODE;

  @NonNull
  public final AppCompatTextView textViewInformative;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activitySplashRoot, @NonNull LottieAnimationView animLottie,
      @NonNull Guideline guideline, @NonNull ImageView ivSplashGoToQRCODE,
      @NonNull LinearLayout splashGoToQRCODE, @NonNull AppCompatTextView textViewInformative) {
    this.rootView = rootView;
    this.activitySplashRoot = activitySplashRoot;
    this.animLottie = animLottie;
    this.guideline = guideline;
    this.ivSplashGoToQRCODE = ivSplashGoToQRCODE;
    this.splashGoToQRCODE = splashGoToQRCODE;
    this.textViewInformative = textViewInformative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false so the root's layout attributes are resolved
    // against it, while attaching is done separately below; when attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout activitySplashRoot = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, so if several views are missing only the first one
      // reached is named, for example animLottie before guideline.
      id = R.ViewIds.animLottie;
      LottieAnimationView animLottie =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animLottie == null) {
        break missingId;
      }

      id = R.ViewIds.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.iv_splashGoToQRCODE;
      ImageView ivSplashGoToQRCODE = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSplashGoToQRCODE == null) {
        break missingId;
      }

      id = R.ViewIds.splashGoToQRCODE;
      LinearLayout splashGoToQRCODE = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashGoToQRCODE == null) {
        break missingId;
      }

      id = R.ViewIds.textViewInformative;
      AppCompatTextView textViewInformative =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewInformative == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, activitySplashRoot, animLottie,
          guideline, ivSplashGoToQRCODE, splashGoToQRCODE, textViewInformative);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
