/*
 * Binds the alert_incorrect_pin layout: a ConstraintLayout root with a button, two guidelines, a
 * padlock image, two text lines and a forgot-PIN text view, each a final public field. The inflate
 * overloads build the tree and hand its root to bind. bind looks up the seven children in field
 * order and builds the binding only if every one is found; otherwise it throws an exception naming
 * the first one missing. Unlike the blocked and cancelled bindings, there is no close image here,
 * and tvForgotPin is checked last.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class AlertIncorrectPinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  /**
   * The guidelines are required by bind even though they are not drawn, so removing one from the
   * layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivPadlock;

  @NonNull
  public final AppCompatTextView tvBlockedAccountLine1;

  @NonNull
  public final AppCompatTextView tvBlockedAccountLine2;

  @NonNull
  public final AppCompatTextView tvForgotPin;

  /**
   * Assigns the views without null checks; bind is the path that ensures each one was found.
   */
  public AlertIncorrectPinBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btn,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivPadlock, @NonNull AppCompatTextView tvBlockedAccountLine1,
      @NonNull AppCompatTextView tvBlockedAccountLine2, @NonNull AppCompatTextView tvForgotPin) {
    this.rootView = rootView;
    this.btn = btn;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivPadlock = ivPadlock;
    this.tvBlockedAccountLine1 = tvBlockedAccountLine1;
    this.tvBlockedAccountLine2 = tvBlockedAccountLine2;
    this.tvForgotPin = tvForgotPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertIncorrectPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertIncorrectPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root that bind needs; attaching, when
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.alert_incorrect_pin, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertIncorrectPinBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first missing view; for example, if
    // everything except tv_forgot_pin is present, all six earlier lookups succeed and the message
    // names tv_forgot_pin.
    missingId: {
      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.iv_padlock;
      ImageView ivPadlock = ViewBindings.findChildViewById(rootView, id);
      if (ivPadlock == null) {
        break missingId;
      }

      id = R.ViewIds.tv_blocked_account_line1;
      AppCompatTextView tvBlockedAccountLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedAccountLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_blocked_account_line2;
      AppCompatTextView tvBlockedAccountLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedAccountLine2 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_forgot_pin;
      AppCompatTextView tvForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPin == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new AlertIncorrectPinBinding((ConstraintLayout) rootView, btn, guidelineLeft,
          guidelineRight, ivPadlock, tvBlockedAccountLine1, tvBlockedAccountLine2, tvForgotPin);
    }
    // The numeric ID is resolved to its resource name so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
