/*
 * Binds the views of the tutorial_withdrawal_atm layout into one object of final, typed
 * references, so callers need no further id lookups. Both inflate methods inflate the layout and
 * pass its root to bind. bind looks up all twenty-four required children by id in a fixed order
 * and builds the object only when every one is found. The first missing child stops the lookup and
 * raises a NullPointerException that names its id, so a partly filled binding is never returned.
 * getRoot hands back the same ConstraintLayout that bind received.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

/**
 * Each child field holds the view that bind found under the id of the matching name. Because bind
 * throws before construction whenever a lookup fails, a binding built through bind never has a
 * null field.
 */
public final class TutorialWithdrawalAtmBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot. bind casts the view it is given to
   * ConstraintLayout, so any other root type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atmBall1;

  @NonNull
  public final AppCompatTextView atmBall2;

  @NonNull
  public final AppCompatTextView atmBall3;

  @NonNull
  public final AppCompatTextView atmInstruction1;

  @NonNull
  public final AppCompatTextView atmInstruction2;

  @NonNull
  public final AppCompatTextView atmInstruction3;

  /**
   * The four Guideline fields are required like the text and image views, so a layout variant
   * without any one of them makes bind throw.
   */
  @NonNull
  public final Guideline guidelineIcons;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineText;

  @NonNull
  public final AppCompatImageView ivAtmIcon;

  @NonNull
  public final AppCompatImageView ivWithdrawalIcon;

  /**
   * The field name follows the resource id widthdrawal_atm_tutorial_separator used in bind, so
   * renaming one without the other breaks the lookup.
   */
  @NonNull
  public final CustomSeparatorH widthdrawalAtmTutorialSeparator;

  @NonNull
  public final AppCompatTextView withdrawalAtmTutorialLine1;

  @NonNull
  public final AppCompatTextView withdrawalAtmTutorialLine2;

  @NonNull
  public final AppCompatTextView withdrawalAtmTutorialLine3;

  @NonNull
  public final AppCompatTextView withdrawalBall1;

  @NonNull
  public final AppCompatTextView withdrawalBall2;

  @NonNull
  public final AppCompatTextView withdrawalBall3;

  @NonNull
  public final AppCompatTextView withdrawalBall4;

  @NonNull
  public final AppCompatTextView withdrawalInstruction1;

  @NonNull
  public final AppCompatTextView withdrawalInstruction2;

  @NonNull
  public final AppCompatTextView withdrawalInstruction3;

  @NonNull
  public final AppCompatTextView withdrawalInstruction4;

  public TutorialWithdrawalAtmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atmBall1, @NonNull AppCompatTextView atmBall2,
      @NonNull AppCompatTextView atmBall3, @NonNull AppCompatTextView atmInstruction1,
      @NonNull AppCompatTextView atmInstruction2, @NonNull AppCompatTextView atmInstruction3,
      @NonNull Guideline guidelineIcons, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineText,
      @NonNull AppCompatImageView ivAtmIcon, @NonNull AppCompatImageView ivWithdrawalIcon,
      @NonNull CustomSeparatorH widthdrawalAtmTutorialSeparator,
      @NonNull AppCompatTextView withdrawalAtmTutorialLine1,
      @NonNull AppCompatTextView withdrawalAtmTutorialLine2,
      @NonNull AppCompatTextView withdrawalAtmTutorialLine3,
      @NonNull AppCompatTextView withdrawalBall1, @NonNull AppCompatTextView withdrawalBall2,
      @NonNull AppCompatTextView withdrawalBall3, @NonNull AppCompatTextView withdrawalBall4,
      @NonNull AppCompatTextView withdrawalInstruction1,
      @NonNull AppCompatTextView withdrawalInstruction2,
      @NonNull AppCompatTextView withdrawalInstruction3,
      @NonNull AppCompatTextView withdrawalInstruction4) {
    this.rootView = rootView;
    this.atmBall1 = atmBall1;
    this.atmBall2 = atmBall2;
    this.atmBall3 = atmBall3;
    this.atmInstruction1 = atmInstruction1;
    this.atmInstruction2 = atmInstruction2;
    this.atmInstruction3 = atmInstruction3;
    this.guidelineIcons = guidelineIcons;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.ivAtmIcon = ivAtmIcon;
    this.ivWithdrawalIcon = ivWithdrawalIcon;
    this.widthdrawalAtmTutorialSeparator = widthdrawalAtmTutorialSeparator;
    this.withdrawalAtmTutorialLine1 = withdrawalAtmTutorialLine1;
    this.withdrawalAtmTutorialLine2 = withdrawalAtmTutorialLine2;
    this.withdrawalAtmTutorialLine3 = withdrawalAtmTutorialLine3;
    this.withdrawalBall1 = withdrawalBall1;
    this.withdrawalBall2 = withdrawalBall2;
    this.withdrawalBall3 = withdrawalBall3;
    this.withdrawalBall4 = withdrawalBall4;
    this.withdrawalInstruction1 = withdrawalInstruction1;
    this.withdrawalInstruction2 = withdrawalInstruction2;
    this.withdrawalInstruction3 = withdrawalInstruction3;
    this.withdrawalInstruction4 = withdrawalInstruction4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until a caller adds it to one.
   */
  @NonNull
  public static TutorialWithdrawalAtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given only to supply layout params for the root; the view is attached only
   * when attachToParent is true.
   */
  @NonNull
  public static TutorialWithdrawalAtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent, which is
    // the view bind needs as its root.
    View root = inflater.inflate(R.layout.tutorial_withdrawal_atm, parent, false);
    // Attaching by hand keeps root as the returned view; with a null parent and attachToParent
    // true, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view that was inflated elsewhere, as long as it holds every required child and
   * is a ConstraintLayout.
   */
  @NonNull
  public static TutorialWithdrawalAtmBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with that child's id in "id".
    int id;
    // Each step stores the id before its lookup, so "id" always names the child that failed. If
    // atmBall1 and atmBall2 are found but atmBall3 is not, the break leaves id as
    // R.ViewIds.atmBall3 and the code after the block reports that id.
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches, which is what ends the block.
      id = R.ViewIds.atmBall1;
      AppCompatTextView atmBall1 = ViewBindings.findChildViewById(rootView, id);
      if (atmBall1 == null) {
        break missingId;
      }

      id = R.ViewIds.atmBall2;
      AppCompatTextView atmBall2 = ViewBindings.findChildViewById(rootView, id);
      if (atmBall2 == null) {
        break missingId;
      }

      id = R.ViewIds.atmBall3;
      AppCompatTextView atmBall3 = ViewBindings.findChildViewById(rootView, id);
      if (atmBall3 == null) {
        break missingId;
      }

      id = R.ViewIds.atmInstruction1;
      AppCompatTextView atmInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (atmInstruction1 == null) {
        break missingId;
      }

      id = R.ViewIds.atmInstruction2;
      AppCompatTextView atmInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (atmInstruction2 == null) {
        break missingId;
      }

      id = R.ViewIds.atmInstruction3;
      AppCompatTextView atmInstruction3 = ViewBindings.findChildViewById(rootView, id);
      if (atmInstruction3 == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineIcons;
      Guideline guidelineIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIcons == null) {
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

      // Ids written with underscores, such as iv_atmIcon, are stored in fields written without
      // them, such as ivAtmIcon.
      id = R.ViewIds.iv_atmIcon;
      AppCompatImageView ivAtmIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAtmIcon == null) {
        break missingId;
      }

      id = R.ViewIds.iv_withdrawalIcon;
      AppCompatImageView ivWithdrawalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawalIcon == null) {
        break missingId;
      }

      id = R.ViewIds.widthdrawal_atm_tutorial_separator;
      CustomSeparatorH widthdrawalAtmTutorialSeparator = ViewBindings.findChildViewById(rootView, id);
      if (widthdrawalAtmTutorialSeparator == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalAtmTutorialLine1;
      AppCompatTextView withdrawalAtmTutorialLine1 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAtmTutorialLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalAtmTutorialLine2;
      AppCompatTextView withdrawalAtmTutorialLine2 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAtmTutorialLine2 == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalAtmTutorialLine3;
      AppCompatTextView withdrawalAtmTutorialLine3 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAtmTutorialLine3 == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalBall1;
      AppCompatTextView withdrawalBall1 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalBall1 == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalBall2;
      AppCompatTextView withdrawalBall2 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalBall2 == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalBall3;
      AppCompatTextView withdrawalBall3 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalBall3 == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalBall4;
      AppCompatTextView withdrawalBall4 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalBall4 == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalInstruction1;
      AppCompatTextView withdrawalInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalInstruction1 == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalInstruction2;
      AppCompatTextView withdrawalInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalInstruction2 == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalInstruction3;
      AppCompatTextView withdrawalInstruction3 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalInstruction3 == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalInstruction4;
      AppCompatTextView withdrawalInstruction4 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalInstruction4 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twenty-four lookups succeed, so a missing
      // child is reported before a wrong root type is.
      return new TutorialWithdrawalAtmBinding((ConstraintLayout) rootView, atmBall1, atmBall2,
          atmBall3, atmInstruction1, atmInstruction2, atmInstruction3, guidelineIcons,
          guidelineLeft, guidelineRight, guidelineText, ivAtmIcon, ivWithdrawalIcon,
          widthdrawalAtmTutorialSeparator, withdrawalAtmTutorialLine1, withdrawalAtmTutorialLine2,
          withdrawalAtmTutorialLine3, withdrawalBall1, withdrawalBall2, withdrawalBall3,
          withdrawalBall4, withdrawalInstruction1, withdrawalInstruction2, withdrawalInstruction3,
          withdrawalInstruction4);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name in
    // the package:type/entry form, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
