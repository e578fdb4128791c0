/*
 * Binds the alert_account_blocked layout: a ConstraintLayout root holding a button, two
 * guidelines, close and padlock images and two text lines, each exposed as a final public field.
 * The inflate overloads build the view tree and delegate to bind. bind resolves the seven child
 * views in field order and either constructs the binding or throws an exception naming the first
 * missing ID. The fields match those of the cancelled-account binding one for one, but each class
 * reads its own layout resource.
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

public final class AlertAccountBlockedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  /**
   * The guidelines are bound and required like the visible views, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivPadlock;

  @NonNull
  public final AppCompatTextView tvBlockedAccountLine1;

  @NonNull
  public final AppCompatTextView tvBlockedAccountLine2;

  /**
   * Assigns the views without checking them; only bind verifies that each one was found.
   */
  public AlertAccountBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivPadlock, @NonNull AppCompatTextView tvBlockedAccountLine1,
      @NonNull AppCompatTextView tvBlockedAccountLine2) {
    this.rootView = rootView;
    this.btn = btn;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivCloseDialog = ivCloseDialog;
    this.ivPadlock = ivPadlock;
    this.tvBlockedAccountLine1 = tvBlockedAccountLine1;
    this.tvBlockedAccountLine2 = tvBlockedAccountLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAccountBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAccountBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root rather than the parent, which bind
    // needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.alert_account_blocked, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAccountBlockedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a null result it holds the first missing ID; for
    // example, if btn is found but guidelineLeft is absent, the message names guidelineLeft and
    // the remaining five are never looked up.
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

      id = R.ViewIds.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AlertAccountBlockedBinding((ConstraintLayout) rootView, btn, guidelineLeft,
          guidelineRight, ivCloseDialog, ivPadlock, tvBlockedAccountLine1, tvBlockedAccountLine2);
    }
    // The numeric ID is turned into its resource name so that the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
