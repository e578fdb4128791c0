/*
 * Gives typed access to the views of the activity_withdrawal_instructions layout, so callers reach
 * them through fields instead of repeated lookups. Either inflate overload builds the view tree
 * from the layout resource and passes its root to bind. bind looks up sixteen child views by ID
 * and stops at the first one that is absent; otherwise it hands all of them, with the root, to the
 * constructor. Callers may also call bind directly on a tree they inflated themselves. The fields
 * are final and set once, so each view tree needs its own instance.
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
import pt.sibs.android.mbway.mobileui.components.WarningCardView;

public final class ActivityWithdrawalInstructionsBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the view it receives to
   * ConstraintLayout, so a layout whose top element is of another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ball1;

  @NonNull
  public final AppCompatTextView ball2;

  @NonNull
  public final AppCompatTextView ball3;

  @NonNull
  public final AppCompatTextView ball4;

  @NonNull
  public final AppCompatTextView footer;

  /**
   * The three Guideline fields are looked up and required like the visible views, so removing a
   * guideline from the layout makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineText;

  /**
   * Typed as a custom app component; the generic result of findChildViewById is checked against
   * WarningCardView on assignment, so a view of another class under this ID fails with
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final WarningCardView infoWithdrawalShareCode;

  @NonNull
  public final AppCompatTextView instruction1;

  @NonNull
  public final AppCompatTextView instruction2;

  @NonNull
  public final AppCompatTextView instruction3;

  @NonNull
  public final AppCompatTextView instruction4;

  @NonNull
  public final ImageView ivTeclado;

  @NonNull
  public final ImageView ivTeclaverde;

  @NonNull
  public final ImageView separator1;

  /**
   * Stores the views as given and checks none of them; bind is the path that ensures each is
   * non-null, so code that calls this constructor directly must keep that rule itself.
   */
  public ActivityWithdrawalInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ball1, @NonNull AppCompatTextView ball2,
      @NonNull AppCompatTextView ball3, @NonNull AppCompatTextView ball4,
      @NonNull AppCompatTextView footer, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineText,
      @NonNull WarningCardView infoWithdrawalShareCode, @NonNull AppCompatTextView instruction1,
      @NonNull AppCompatTextView instruction2, @NonNull AppCompatTextView instruction3,
      @NonNull AppCompatTextView instruction4, @NonNull ImageView ivTeclado,
      @NonNull ImageView ivTeclaverde, @NonNull ImageView separator1) {
    this.rootView = rootView;
    this.ball1 = ball1;
    this.ball2 = ball2;
    this.ball3 = ball3;
    this.ball4 = ball4;
    this.footer = footer;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.infoWithdrawalShareCode = infoWithdrawalShareCode;
    this.instruction1 = instruction1;
    this.instruction2 = instruction2;
    this.instruction3 = instruction3;
    this.instruction4 = instruction4;
    this.ivTeclado = ivTeclado;
    this.ivTeclaverde = ivTeclaverde;
    this.separator1 = separator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the parent only supplies layout params;
    // with true, inflate would return the parent and bind would search the wrong view, so
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_withdrawal_instructions, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalInstructionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a null result breaks out with id naming
    // the first missing view in field order, and later views are not checked; for example, if
    // ball1 and ball2 are found but ball3 is absent, the message names ball3 even if instruction4
    // is missing too.
    missingId: {
      id = R.ViewIds.ball1;
      // findChildViewById searches the root's descendants, not the root view itself.
      AppCompatTextView ball1 = ViewBindings.findChildViewById(rootView, id);
      if (ball1 == null) {
        break missingId;
      }

      id = R.ViewIds.ball2;
      AppCompatTextView ball2 = ViewBindings.findChildViewById(rootView, id);
      if (ball2 == null) {
        break missingId;
      }

      id = R.ViewIds.ball3;
      AppCompatTextView ball3 = ViewBindings.findChildViewById(rootView, id);
      if (ball3 == null) {
        break missingId;
      }

      id = R.ViewIds.ball4;
      AppCompatTextView ball4 = ViewBindings.findChildViewById(rootView, id);
      if (ball4 == null) {
        break missingId;
      }

      id = R.ViewIds.footer;
      AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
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

      id = R.ViewIds.guidelineText;
      Guideline guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.ViewIds.info_withdrawal_share_code;
      WarningCardView infoWithdrawalShareCode = ViewBindings.findChildViewById(rootView, id);
      if (infoWithdrawalShareCode == null) {
        break missingId;
      }

      id = R.ViewIds.instruction1;
      AppCompatTextView instruction1 = ViewBindings.findChildViewById(rootView, id);
      if (instruction1 == null) {
        break missingId;
      }

      id = R.ViewIds.instruction2;
      AppCompatTextView instruction2 = ViewBindings.findChildViewById(rootView, id);
      if (instruction2 == null) {
        break missingId;
      }

      id = R.ViewIds.instruction3;
      AppCompatTextView instruction3 = ViewBindings.findChildViewById(rootView, id);
      if (instruction3 == null) {
        break missingId;
      }

      id = R.ViewIds.instruction4;
      AppCompatTextView instruction4 = ViewBindings.findChildViewById(rootView, id);
      if (instruction4 == null) {
        break missingId;
      }

      id = R.ViewIds.iv_teclado;
      ImageView ivTeclado = ViewBindings.findChildViewById(rootView, id);
      if (ivTeclado == null) {
        break missingId;
      }

      id = R.ViewIds.iv_teclaverde;
      ImageView ivTeclaverde = ViewBindings.findChildViewById(rootView, id);
      if (ivTeclaverde == null) {
        break missingId;
      }

      id = R.ViewIds.separator1;
      ImageView separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have returned non-null views.
      return new ActivityWithdrawalInstructionsBinding((ConstraintLayout) rootView, ball1, ball2,
          ball3, ball4, footer, guidelineLeft, guidelineRight, guidelineText,
          infoWithdrawalShareCode, instruction1, instruction2, instruction3, instruction4, ivTeclado,
          ivTeclaverde, separator1);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
