/*
 * Binds the alert_account_suspended layout: a ConstraintLayout root with two guidelines, a padlock
 * image and two text lines, with no button or close image. The inflate overloads build the view
 * tree and delegate to bind. bind resolves the five child views in field order and either builds
 * the binding or throws an exception naming the first ID it could not find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class AlertAccountSuspendedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The guidelines are required by bind just like the visible views.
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

  /**
   * Stores the five views unchecked; only bind verifies that none is null.
   */
  public AlertAccountSuspendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivPadlock, @NonNull AppCompatTextView tvBlockedAccountLine1,
      @NonNull AppCompatTextView tvBlockedAccountLine2) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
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
  public static AlertAccountSuspendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAccountSuspendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root for bind; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.alert_account_suspended, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAccountSuspendedBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID before its lookup, so a break leaves the first missing one there; for
    // example, if only tv_blocked_account_line1 is absent, lookups stop at it and
    // tv_blocked_account_line2 is not checked.
    missingId: {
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AlertAccountSuspendedBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, ivPadlock, tvBlockedAccountLine1, tvBlockedAccountLine2);
    }
    // Converts the ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
