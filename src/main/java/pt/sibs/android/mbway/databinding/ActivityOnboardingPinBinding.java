/*
 * Binds the views of the onboarding PIN layout to typed final fields, so callers need no lookups
 * of their own. Both inflate overloads build R.layout.activity_onboarding_pin and pass its root to
 * bind. bind finds each required child by id and hands them all to the constructor, and it can
 * also be called on a tree that is already inflated. If any required child is absent, bind throws
 * instead of returning a partial binding.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.SecretCodeInput;

public final class ActivityOnboardingPinBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Not a separate child: bind passes the root view itself here, so this and rootView are the same
   * object.
   */
  @NonNull
  public final RelativeLayout activityOnboardingPinRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final SecretCodeInput etInputPin;

  @NonNull
  public final AppCompatTextView tvForgotPinInfo;

  @NonNull
  public final AppCompatTextView tvForgotPinLabel;

  @NonNull
  public final AppCompatTextView tvInputPin;

  @NonNull
  public final AppCompatTextView tvPinEnrollment;

  public ActivityOnboardingPinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityOnboardingPinRoot,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btn,
      @NonNull SecretCodeInput etInputPin, @NonNull AppCompatTextView tvForgotPinInfo,
      @NonNull AppCompatTextView tvForgotPinLabel, @NonNull AppCompatTextView tvInputPin,
      @NonNull AppCompatTextView tvPinEnrollment) {
    this.rootView = rootView;
    this.activityOnboardingPinRoot = activityOnboardingPinRoot;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.etInputPin = etInputPin;
    this.tvForgotPinInfo = tvForgotPinInfo;
    this.tvForgotPinLabel = tvForgotPinLabel;
    this.tvInputPin = tvInputPin;
    this.tvPinEnrollment = tvPinEnrollment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching nothing lets the inflater derive the root's layout params
    // from parent; the add happens below only on request.
    View root = inflater.inflate(R.layout.activity_onboarding_pin, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingPinBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Labeled block: a failed lookup breaks out with id still naming the missing view, and only a
    // full pass reaches the return inside.
    missingId: {
      // The cast throws ClassCastException if the tree's root is not a RelativeLayout.
      RelativeLayout activityOnboardingPinRoot = (RelativeLayout) rootView;

      // findChildViewById searches the root's descendants; lookups run in this fixed order, so
      // only the first missing view is reported.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.etInputPin;
      SecretCodeInput etInputPin = ViewBindings.findChildViewById(rootView, id);
      if (etInputPin == null) {
        break missingId;
      }

      id = R.id.tvForgotPinInfo;
      AppCompatTextView tvForgotPinInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPinInfo == null) {
        break missingId;
      }

      id = R.id.tvForgotPinLabel;
      AppCompatTextView tvForgotPinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPinLabel == null) {
        break missingId;
      }

      id = R.id.tvInputPin;
      AppCompatTextView tvInputPin = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPin == null) {
        break missingId;
      }

      id = R.id.tvPinEnrollment;
      AppCompatTextView tvPinEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tvPinEnrollment == null) {
        break missingId;
      }

      return new ActivityOnboardingPinBinding((RelativeLayout) rootView,
          activityOnboardingPinRoot, bottomContainer, btn, etInputPin, tvForgotPinInfo,
          tvForgotPinLabel, tvInputPin, tvPinEnrollment);
    }
    // getResourceName gives the package:type/name form, e.g. a missing btn yields "Missing
    // required view with ID: <package>:id/btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
