/*
 * Holds typed references to the tutorial_qrcode_payment layout: its ConstraintLayout root, four
 * guidelines, one image view and six text views. Callers create a binding either through inflate,
 * which builds the tree and then calls bind, or through bind directly for a view that already
 * exists. Bind resolves the children by id in a set order and only then calls the constructor.
 * Every lookup must succeed, so a layout edit that drops or renames one of these ids shows up as
 * an exception when bind runs.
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

public final class TutorialQrcodePaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineIcons;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineText;

  /**
   * The only image view in this binding. The layout must declare AppCompatImageView or a subclass
   * under iv_qrCodeIcon, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivQrCodeIcon;

  /**
   * Bind looks ids up exactly as spelled: this one is qrCodeInstruction2, while the first
   * instruction's id is qrCodePaymentInstruction1.
   */
  @NonNull
  public final AppCompatTextView qrCodeInstruction2;

  @NonNull
  public final AppCompatTextView qrCodePaymentBall1;

  @NonNull
  public final AppCompatTextView qrCodePaymentBall2;

  @NonNull
  public final AppCompatTextView qrCodePaymentInstruction1;

  @NonNull
  public final AppCompatTextView qrCodeTutorialLine1;

  @NonNull
  public final AppCompatTextView qrCodeTutorialLine2;

  /**
   * Takes the root and eleven children in the order bind passes them. Seven of them are
   * AppCompatTextView, so swapped arguments still compile; keep this order matched with the call
   * in bind.
   */
  public TutorialQrcodePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineIcons, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineText,
      @NonNull AppCompatImageView ivQrCodeIcon, @NonNull AppCompatTextView qrCodeInstruction2,
      @NonNull AppCompatTextView qrCodePaymentBall1,
      @NonNull AppCompatTextView qrCodePaymentBall2,
      @NonNull AppCompatTextView qrCodePaymentInstruction1,
      @NonNull AppCompatTextView qrCodeTutorialLine1,
      @NonNull AppCompatTextView qrCodeTutorialLine2) {
    this.rootView = rootView;
    this.guidelineIcons = guidelineIcons;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.ivQrCodeIcon = ivQrCodeIcon;
    this.qrCodeInstruction2 = qrCodeInstruction2;
    this.qrCodePaymentBall1 = qrCodePaymentBall1;
    this.qrCodePaymentBall2 = qrCodePaymentBall2;
    this.qrCodePaymentInstruction1 = qrCodePaymentInstruction1;
    this.qrCodeTutorialLine1 = qrCodeTutorialLine1;
    this.qrCodeTutorialLine2 = qrCodeTutorialLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, which is the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static TutorialQrcodePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialQrcodePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the layout's own root is returned; parent
    // contributes only layout parameters until the addView below.
    View root = inflater.inflate(R.layout.tutorial_qrcode_payment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialQrcodePaymentBinding bind(@NonNull View rootView) {
    // Tracks the id being tried so the code after the block can report it.
    int id;
    // Each missing child breaks out here. For example, if qrCodePaymentBall2 is absent, the first
    // seven lookups succeed and the eighth exits with id holding its value.
    missingId: {
      id = R.id.guidelineIcons;
      Guideline guidelineIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIcons == null) {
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

      id = R.id.guidelineText;
      Guideline guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.id.iv_qrCodeIcon;
      AppCompatImageView ivQrCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeIcon == null) {
        break missingId;
      }

      id = R.id.qrCodeInstruction2;
      AppCompatTextView qrCodeInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeInstruction2 == null) {
        break missingId;
      }

      id = R.id.qrCodePaymentBall1;
      AppCompatTextView qrCodePaymentBall1 = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePaymentBall1 == null) {
        break missingId;
      }

      id = R.id.qrCodePaymentBall2;
      AppCompatTextView qrCodePaymentBall2 = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePaymentBall2 == null) {
        break missingId;
      }

      id = R.id.qrCodePaymentInstruction1;
      AppCompatTextView qrCodePaymentInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePaymentInstruction1 == null) {
        break missingId;
      }

      id = R.id.qrCodeTutorialLine1;
      AppCompatTextView qrCodeTutorialLine1 = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTutorialLine1 == null) {
        break missingId;
      }

      id = R.id.qrCodeTutorialLine2;
      AppCompatTextView qrCodeTutorialLine2 = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTutorialLine2 == null) {
        break missingId;
      }

      // Casting rootView assumes a ConstraintLayout root; any other type throws ClassCastException
      // here.
      return new TutorialQrcodePaymentBinding((ConstraintLayout) rootView, guidelineIcons,
          guidelineLeft, guidelineRight, guidelineText, ivQrCodeIcon, qrCodeInstruction2,
          qrCodePaymentBall1, qrCodePaymentBall2, qrCodePaymentInstruction1, qrCodeTutorialLine1,
          qrCodeTutorialLine2);
    }
    // getResourceName gives the package:type/entry name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException carrying that name, so bind never returns a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
